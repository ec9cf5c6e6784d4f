/*
 * Menu entry handler that dismisses the menu dialog, then starts MyVideos with the extra "type"
 * set to "downloads".
 */
package app.ui.listener;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.selrano.peliculashdgratis.Activities.MainActivity;
import com.selrano.peliculashdgratis.Activities.MyVideos;

/**
 * Closes the menu and opens the downloaded videos.
 */
public class DownloadsMenuClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public DownloadsMenuClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The menu is dismissed before the next screen starts, so it is not still showing when the
        // user comes back.
        dialog.dismiss();
        Intent intent = new Intent(activity, MyVideos.class);
        intent.putExtra("type", "downloads");
        activity.startActivity(intent);
    }
}
