package app.ui.listener;

import android.content.DialogInterface;
import android.provider.MediaStore;
import android.widget.Toast;

import com.selrano.peliculashdgratis.Activities.VideoListActivity;

import java.io.File;

/**
 * Deletes the file from MediaStore and filesystem, then refreshes the list.
 */
public class DeleteFileListener implements DialogInterface.OnClickListener {

    public final VideoListActivity activity;

    public DeleteFileListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Saved before refreshList below rebuilds the list.
        activity.scrollPosition = activity.listView.getFirstVisiblePosition();
        // Removes the MediaStore row whose _data column matches filePath, then deletes the file
        // itself.
        activity.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{activity.filePath});
        File file = new File(activity.filePath);
        try {
            file.delete();
        } catch (Exception e) {
        }
        // The toast tells whether the file is gone, by either delete; the refresh runs either way.
        Toast.makeText(activity, (file.exists() ? "Not deleted: " : "Deleted: ") + activity.fileName, Toast.LENGTH_SHORT).show();
        activity.refreshList();
        dialog.dismiss();
    }
}
