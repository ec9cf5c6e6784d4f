/*
 * Facebook interstitial listener that shows the AdManager's interstitial once it has loaded. It
 * then starts a given intent when the ad is dismissed or fails to load. finishOnDismiss applies on
 * both paths, so it decides whether the calling activity closes after an error too, not only after
 * dismissal.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialIntentListener implements InterstitialAdListener {
    public final AdManager manager;
    public final Activity activity;
    public final Intent intent;
    /**
     * This is a boxed Boolean, so passing null makes the if checks below throw
     * NullPointerException when the value is unboxed.
     */
    public final Boolean finishOnDismiss;

    public InterstitialIntentListener(AdManager manager, Activity activity, Intent intent, Boolean finishOnDismiss) {
        this.manager = manager;
        this.activity = activity;
        this.intent = intent;
        this.finishOnDismiss = finishOnDismiss;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial displayed callback
        Log.e(manager.tag, "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        Log.e(manager.tag, "Interstitial ad dismissed.");
        // The next screen starts before finish(), so the activity is still running when
        // startActivity is called.
        activity.startActivity(intent);
        if (finishOnDismiss) {
            activity.finish();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e(manager.tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
        // The same launch as on dismissal, so a failed load still leads to the next screen.
        activity.startActivity(intent);
        if (finishOnDismiss) {
            activity.finish();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d(manager.tag, "Interstitial ad is loaded and ready to be displayed!");
        // Show the ad
        manager.interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.d(manager.tag, "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d(manager.tag, "Interstitial ad impression logged!");
    }
}
