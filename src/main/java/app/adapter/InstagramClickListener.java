/*
 * Click handler for the dialog's report button that opens a fixed web page through an ACTION_VIEW
 * intent from the adapter's activity and then dismisses the dialog.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads.ShareUtils;

public class InstagramClickListener implements View.OnClickListener {
    public final ServerAdapter adapter;
    public final Dialog dialog;

    public InstagramClickListener(ServerAdapter serverAdapter, Dialog dialog) {
        this.adapter = serverAdapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        boolean interstitialLoaded = ShareUtils.interstitialLoaded;
        Uri uri = Uri.parse("https://www.instagram.com/example_account/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Throws if no installed app can handle the intent, and the dialog then stays open.
        adapter.activity.startActivity(intent);
        dialog.dismiss();
    }
}
