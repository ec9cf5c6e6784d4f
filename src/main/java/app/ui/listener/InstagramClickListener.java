/*
 * Opens a fixed profile page with an ACTION_VIEW intent from the main activity, letting the system
 * choose the handler.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads.ShareUtils;
import com.selrano.peliculashdgratis.Activities.MainActivity;

public class InstagramClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public InstagramClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean interstitialLoaded = ShareUtils.interstitialLoaded;
        Uri uri;
        uri = Uri.parse("https://www.instagram.com/example_account/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // With no app or browser to handle it, startActivity throws ActivityNotFoundException,
        // which is not caught here.
        activity.startActivity(intent);
    }
}
