/*
 * Close button of the main menu dialog. The constructor takes the same (MainActivity, Dialog)
 * arguments as the other menu listeners.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * Closes the menu. The activity argument is not kept.
 */
public class MenuCloseClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public MenuCloseClickListener(MainActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
