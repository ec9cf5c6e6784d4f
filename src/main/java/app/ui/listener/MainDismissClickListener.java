/*
 * Closes the dialog given at construction whenever the view is clicked; dismissing a dialog that
 * is not showing has no effect.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.selrano.peliculashdgratis.Activities.MainActivity;

public class MainDismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public MainDismissClickListener(MainActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
