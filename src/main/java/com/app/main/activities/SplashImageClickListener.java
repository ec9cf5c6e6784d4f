/*
 * Tap handler for the splash image. The stored link is parsed only at tap time, not at
 * construction, and the system picks which app handles the VIEW intent.
 */
package com.app.main.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selrano.peliculashdgratis.Activities.SplashScreen;

/**
 * Opens the splash ad's link when its image is tapped
 */
public class SplashImageClickListener implements View.OnClickListener {
    private final SplashScreen splashScreen;
    private final String link;

    public SplashImageClickListener(SplashScreen splashScreen, String link) {
        this.splashScreen = splashScreen;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        splashScreen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
