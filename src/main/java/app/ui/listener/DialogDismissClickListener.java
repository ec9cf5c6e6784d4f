/*
 * Dismisses the dialog it was built with whenever the view it is attached to is clicked, so each
 * listener instance serves exactly one dialog.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.selrano.peliculashdgratis.Activities.SplashScreen;

/**
 * Dialog dismiss click
 */
public class DialogDismissClickListener implements View.OnClickListener {
    private final Dialog dialog;

    public DialogDismissClickListener(SplashScreen splashScreen, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
