/*
 * Dismisses the given dialog when its view is clicked; MovieListAdapter attaches it to the preview
 * dialog's close button.
 */
package app.adapter;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener(MovieListAdapter movieListAdapter, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
