/*
 * Listens to a Facebook Audience Network interstitial held by an AdManager. When the ad is
 * dismissed or fails to load, it opens the given intent with three string extras attached.
 * onAdLoaded shows manager.interstitialAd as soon as it is ready, so this listener must be set on
 * that same ad object. The dismiss and error paths run the same steps, so the target screen opens
 * whether or not the ad was seen.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class ExtrasInterstitialListener implements InterstitialAdListener {
    public final AdManager manager;
    public final Intent intent;
    public final String name, url, fileName;
    public final Context context;

    public ExtrasInterstitialListener(
            AdManager manager,
            Intent intent,
            String name,
            String url,
            String fileName,
            Context context) {
        this.manager = manager;
        this.intent = intent;
        this.name = name;
        this.url = url;
        this.fileName = fileName;
        this.context = context;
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
        // These keys, "Name", "Url" and "file_name", are the same ones LaunchWithExtrasAction
        // uses, so either ad library delivers the same extras to the next screen.
        intent.putExtra("Name", name);
        intent.putExtra("Url", url);
        intent.putExtra("file_name", fileName);
        context.startActivity(intent);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e(manager.tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
        // The same extras and launch as on dismissal, so a failed load still moves the user on.
        intent.putExtra("Name", name);
        intent.putExtra("Url", url);
        intent.putExtra("file_name", fileName);
        context.startActivity(intent);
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
