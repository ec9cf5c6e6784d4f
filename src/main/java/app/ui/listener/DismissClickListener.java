/*
 * A dialog button handler whose only effect is to close the dialog, whichever button was pressed;
 * files, the list and the activity's fields stay as they were.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.selrano.peliculashdgratis.Activities.VideoListActivity;

/**
 * Simply dismisses the dialog without performing any action.
 */
public class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(VideoListActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
