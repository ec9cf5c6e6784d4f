/*
 * Handles the rename dialog's confirm click. It takes the trimmed name from the input field and
 * renames the selected file inside the activity's folder. When the name is empty, already taken or
 * the rename fails, the dialog stays open with an error on the field. On success it saves the
 * list's scroll position, sends a media-scanner broadcast for both the old and new paths, and
 * refreshes the activity's list two seconds later.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.selrano.peliculashdgratis.Activities.VideoListActivity;

import java.io.File;

/**
 * Performs the file rename operation.
 */
public class FileRenameListener implements View.OnClickListener {

    public final VideoListActivity activity;
    public final EditText input;
    public final String oldName;
    public final AlertDialog dialog;

    public FileRenameListener(VideoListActivity activity, EditText input,
                              String oldName, AlertDialog dialog) {
        this.activity = activity;
        this.input = input;
        this.oldName = oldName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Stays true only for an unchanged name or a successful rename, the two cases that let the
        // dialog close.
        Boolean shouldDismiss = true;
        String newName = input.getText().toString().trim();
        File oldFile = new File(activity.folderPath, activity.fileName);
        oldFile.setWritable(true);
        // The typed text replaces oldName, the start of fileName, so the extension is kept:
        // "clip.mp4" with oldName "clip" and input "trip" becomes "trip.mp4".
        File newFile = new File(activity.folderPath, newName + activity.fileName.substring(oldName.length()));
        if (newName.isEmpty()) {
            input.setError("Invalid input");
            shouldDismiss = false;
        } else if (!newName.equals(oldName)) {
            if (newFile.exists()) {
                input.setError("File name already exists");
                shouldDismiss = false;
            } else {
                if (oldFile.renameTo(newFile)) {
                    activity.scrollPosition = activity.listView.getFirstVisiblePosition();
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(oldFile)));
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(newFile)));
                    activity.listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.refreshList();
                        }
                    }, 2000L);
                } else {
                    // renameTo returns false rather than throwing, so any refusal by the
                    // filesystem lands here.
                    input.setError("Invalid format");
                    shouldDismiss = false;
                }
            }
        }
        if (shouldDismiss) {
            dialog.dismiss();
        }
    }
}
