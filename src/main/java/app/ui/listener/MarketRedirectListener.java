/*
 * Runs when a Play Core task fails and sends the user to this app's store listing, built from the
 * package name.
 */
package app.ui.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.google.android.play.core.tasks.OnFailureListener;
import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * Opens the app's Google Play page, falling back to the web page when no market app is available.
 */
public class MarketRedirectListener implements OnFailureListener {

    public final MainActivity activity;

    public MarketRedirectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getApplicationInfo().packageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getApplicationInfo().packageName)));
        }
    }
}
