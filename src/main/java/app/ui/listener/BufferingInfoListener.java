/*
 * Toggles the activity's buffering progress view from MediaPlayer info callbacks: it becomes
 * visible on the buffering-start code and is hidden on the buffering-end code and on every other
 * code.
 */
package app.ui.listener;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.selrano.peliculashdgratis.Activities.VideoViewActivity;

/**
 * Shows or hides the buffering spinner based on MediaPlayer info codes.
 */
public class BufferingInfoListener implements MediaPlayer.OnInfoListener {

    public final VideoViewActivity activity;

    public BufferingInfoListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        Log.e("MEDIA INFO", extra + "MEDIA INFO" + what);
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            Log.e("MEDIA INFO702", extra + "MEDIA_INFO_BUFFERING_END" + what);
            activity.bufferingProgress.setVisibility(View.GONE);
            // Only the buffering-end code is reported as handled; the start code and all others
            // fall through to return false.
            return true;
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            Log.e("MEDIA INFO701", extra + "MEDIA_INFO_BUFFERING_START" + what);
            activity.bufferingProgress.setVisibility(View.VISIBLE);
        } else {
            activity.bufferingProgress.setVisibility(View.GONE);
        }
        return false;
    }
}
