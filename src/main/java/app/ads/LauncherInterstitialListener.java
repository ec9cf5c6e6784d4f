/*
 * Facebook interstitial listener that shows the AdManager's interstitial once it has loaded. When
 * the ad is dismissed or fails, it starts a download through the supplied DownloadManager and
 * closes the activity. Unlike LaunchAndFinishAction, it reuses the DownloadManager passed in
 * instead of creating one per callback. context must be an Activity, since both paths cast it.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class LauncherInterstitialListener implements InterstitialAdListener {
    public final AdManager manager;
    public final DownloadManager downloadManager;
    public final Context context;
    public final String fileUrl, postType, postTitle;

    public LauncherInterstitialListener(
            AdManager manager,
            DownloadManager downloadManager,
            Context context,
            String fileUrl,
            String postType,
            String postTitle) {
        this.manager = manager;
        this.downloadManager = downloadManager;
        this.context = context;
        this.fileUrl = fileUrl;
        this.postType = postType;
        this.postTitle = postTitle;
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
        // The download starts before finish(), so the activity passed to startDownload is still
        // running when it is used.
        downloadManager.startDownload((Activity) context, fileUrl, postType, postTitle);
        ((Activity) context).finish();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e(manager.tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
        // A load error takes the same path as dismissal, so the download still starts when the ad
        // could not be shown.
        downloadManager.startDownload((Activity) context, fileUrl, postType, postTitle);
        ((Activity) context).finish();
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
