/*
 * Saves the current video frame as a JPEG. It briefly highlights the capture button, reads the
 * frame at the playback position from the activity's videoPath with MediaMetadataRetriever, writes
 * it to the external storage root and reports the outcome with a toast.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import com.selrano.peliculashdgratis.Activities.VideoViewActivity;
import com.selrano.peliculashdgratis.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class ScreenshotClickListener implements View.OnClickListener {

    public final VideoViewActivity activity;

    public ScreenshotClickListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.captureButton.setBackground(activity.getDrawable(R.drawable.circle_shape_accent_outline));
        activity.captureButton.setColorFilter(activity.getColor(R.color.gradientCenter), PorterDuff.Mode.SRC_IN);
        // The white style returns 500 ms later, whatever happens to the capture.
        activity.captureButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.captureButton.setBackground(activity.getDrawable(R.drawable.circle_shape_white_outline));
                activity.captureButton.setColorFilter(activity.getColor(R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
            }
        }, 500);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bmp = null;
        try {
            // If either step fails, the error is logged, no frame is taken and the capture is
            // reported as failed below.
            retriever.setDataSource(activity.videoPath);
            // getFrameAtTime expects microseconds and the video view reports milliseconds. For
            // example, 2,500 ms becomes 2,500,000 µs, in a long past 35 minutes.
            bmp = retriever.getFrameAtTime(activity.videoView.getCurrentPosition() * 1000L);
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Release runs on success and failure alike, so the retriever's resources are
                // freed either way.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        File imageFile;
        String mPath;
        FileOutputStream fileOutputStream;
        Bitmap screenshot;
        String fileName = activity.title;
        Date now = new Date();
        android.text.format.DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);
        boolean captured = false;
        try {
            // The name is the title, an underscore and Date.toString with spaces removed, so it
            // keeps the colons of the time. A "/" in the title turns part of it into a folder, and
            // a missing folder makes the stream throw.
            mPath = Environment.getExternalStorageDirectory().toString() + "/" + fileName + "_" + now.toString().replace(" ", "") +".jpg";
            // With no frame, bmp is null, so createBitmap throws and the catch below leaves
            // captured false.
            screenshot = Bitmap.createBitmap(bmp);
            imageFile = new File(mPath);
            fileOutputStream = new FileOutputStream(imageFile);
            try {
                // captured takes compress's result at quality 100; the inner finally closes the
                // stream even if compress or flush throws.
                captured = screenshot.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Toast.makeText(activity.context, captured ? "Captured" : "Capture failed", Toast.LENGTH_SHORT).show();
    }
}
