/*
 * Starts by fetching the "config" JSON through Volley and passes the result to
 * SplashConfigListener or SplashErrorListener. proceedAfterPermission gates entry to MainActivity
 * on the write-storage permission. When it is granted, the method picks an interstitial path from
 * ShareUtils.defaultNetwork: AdMob for "google", Facebook for "facebook", no ad otherwise. When it
 * is missing, the method requests it with code 1, and onRequestPermissionsResult calls
 * proceedAfterPermission again unless the first result is a denial. showAdDialog is a static
 * helper that shows an image dialog and hands its close, image-click and dismiss behaviour to
 * listener classes.
 */
package com.selrano.peliculashdgratis.Activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.selrano.peliculashdgratis.R;

import app.util.IntentLauncher;
import app.ui.listener.SplashConfigListener;
import app.ui.listener.SplashErrorListener;
import app.ui.listener.DialogDismissClickListener;
import com.app.main.activities.SplashImageClickListener;
import app.ui.listener.SplashDismissListener;
import app.ads.ShareUtils;
import app.ads.InterstitialIntentListener;
import app.ads.StartIntentAction;
import app.ads.AdManager;

public class SplashScreen extends AppCompatActivity {

    public static final int defaultFlag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        RequestQueue queue = Volley.newRequestQueue(this);
        String configUrl = ShareUtils.getJsonUrl("config");
        StringRequest configRequest = new StringRequest(Request.Method.GET, configUrl,
                new SplashConfigListener(this), new SplashErrorListener(this));
        queue.add(configRequest);
    }

    /**
     * closable decides whether the close icon is hidden and is also passed on to
     * SplashDismissListener.
     */
    public static void showAdDialog(final SplashScreen splashScreen, final String link, String imageUrl, final Boolean closable) {
        final Dialog dialog = new Dialog(splashScreen, R.style.FullDialog);
        View view = splashScreen.getLayoutInflater().inflate(R.layout.dialog_splash, null);
        dialog.setContentView(view);
        ImageView closeButton = view.findViewById(R.id.img_close);
        if(closable) {
            closeButton.setOnClickListener(new DialogDismissClickListener(splashScreen, dialog));
        } else {
            closeButton.setVisibility(View.GONE);
        }
        ImageView splashImage = view.findViewById(R.id.img_splash);
        RequestBuilder<Drawable> builder = Glide.with(splashScreen).asDrawable();
        builder = builder.load(imageUrl);
        // The image is loaded as a Drawable, and its fetched data is kept in the disk cache.
        builder.diskCacheStrategy(DiskCacheStrategy.DATA).into(splashImage);
        splashImage.setOnClickListener(new SplashImageClickListener(splashScreen, link));
        dialog.setOnDismissListener(new SplashDismissListener(splashScreen, closable));
        dialog.show();
    }

    public final void proceedAfterPermission() {

        // Passed unchanged to both ad listeners and always true here.
        Boolean dialogDismissed = true;
        final boolean result = ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if(result) {
            // Any value other than "google" or "facebook" skips ads and goes straight to
            // MainActivity.
            if(ShareUtils.defaultNetwork.equals("google")) {

                // The wait dialog is prepared before the ad loads and shown after the listener is
                // set. StartIntentAction gets the Intent to MainActivity and the ad itself.
                IntentLauncher.prepareWaitDialog(this);
                Intent next = new Intent(SplashScreen.this, MainActivity.class);
                com.google.android.gms.ads.InterstitialAd admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                admobInterstitial.setAdUnitId(getString(R.string.admob_interstitial_ad));
                AdRequest adRequest = (new AdRequest.Builder()).build();
                admobInterstitial.loadAd(adRequest);
                admobInterstitial.setAdListener(new StartIntentAction(this, next, dialogDismissed, admobInterstitial));
                IntentLauncher.showWaitDialog(this);
            } else if(ShareUtils.defaultNetwork.equals("facebook")) {

                AdManager adManager = new AdManager(this);
                AdManager.startContinueActivity(this);
                Intent mainIntent = new Intent(SplashScreen.this, MainActivity.class);
                InterstitialAd interstitialAd = new InterstitialAd(this, getString(R.string.facebook_interstitial_ad));
                // The new interstitial is stored on adManager before the listener that receives
                // adManager is built.
                adManager.interstitialAd = interstitialAd;
                InterstitialIntentListener listener = new InterstitialIntentListener(adManager, this, mainIntent, dialogDismissed);
                InterstitialAd.InterstitialLoadAdConfig config = interstitialAd.buildLoadAdConfig().withAdListener(listener).build();
                interstitialAd.loadAd(config);
            } else {
                startActivity(new Intent(SplashScreen.this, MainActivity.class));
                // finish removes the splash, so going back from MainActivity does not return here.
                finish();
            }
        } else {
            // Both branches request the same permission with code 1; the rationale branch only
            // shows a toast first.
            boolean shouldShowPermissionDialog = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if(shouldShowPermissionDialog) {
                Toast.makeText(getApplicationContext(), getString(R.string.allow_permission_text), Toast.LENGTH_LONG).show();
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                int requestCode = 1;
                ActivityCompat.requestPermissions(this, permissions, requestCode);
            } else {
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                int requestCode = 1;
                ActivityCompat.requestPermissions(this, permissions, requestCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 1:
                // Request code 1 matches the one used in proceedAfterPermission. A denial of the
                // first permission only shows a toast. A grant, or an empty result array, runs
                // proceedAfterPermission again, which checks again and, if the permission is still
                // missing, requests it once more.
                if (grantResults.length > 0
                        && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(),"Permission Denied, You cannot use local drive .", Toast.LENGTH_LONG).show();
                } else {
                    proceedAfterPermission();
                }
                break;
        }
    }
}
