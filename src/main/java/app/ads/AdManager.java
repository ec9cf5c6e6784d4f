/*
 * Shows a full-screen Audience Network interstitial before opening a detail screen. Each show call
 * first starts ContinueActivity, then creates a new interstitial, stores it in interstitialAd and
 * loads it with its own listener. Once loaded, the ad shows itself. The target activity starts
 * only from the error or dismissal callback, so navigation waits for the ad to close or fail. The
 * constructor initialises the ad SDK and starts loading a separate ad into preloadedAd, which
 * neither show method reads.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.selrano.peliculashdgratis.Activities.ContinueActivity;
import com.selrano.peliculashdgratis.R;

public class AdManager {
    /**
     * This is the context given to the constructor and is used only for SDK setup and the
     * preloaded ad; both show methods use their own context argument.
     */
    public Context context;
    public final String tag = AdManager.class.getSimpleName();
    public InterstitialAd interstitialAd;
    public @SuppressWarnings("FieldCanBeLocal")
    InterstitialAd preloadedAd;

    /**
     * AudienceNetworkAds.initialize runs before any ad object is created. preloadedAd is then
     * loaded without a listener, so its load result is never observed here.
     */
    public AdManager(Context context) {
        this.context = context;
        AudienceNetworkAds.initialize(context);
        preloadedAd = new InterstitialAd(this.context, this.context.getString(R.string.facebook_native_small_ad));
        preloadedAd.loadAd();
    }

    /**
     * This is static so it needs no AdManager instance. Both show methods call it first, so this
     * screen is up while the interstitial loads.
     */
    public static void startContinueActivity(Context context) {
        context.startActivity(new Intent(context, ContinueActivity.class));
    }

    /**
     * postId goes on the intent before loading starts, so the error path and the dismissal path
     * both start the same intent.
     */
    public void showInterstitial(final Context context, Class<?> classOfActivity, String postId) {
        startContinueActivity(context);

        final Intent intent = new Intent(context, classOfActivity);
        intent.putExtra("postId", postId);

        // The field holds the latest ad; the listener shows the ad it was registered on.
        interstitialAd = new InterstitialAd(context, context.getString(R.string.facebook_interstitial_ad));

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                // A failed load still opens the target screen, so the user is not left waiting on
                // ContinueActivity.
                context.startActivity(intent);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
                ((InterstitialAd) ad).show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(tag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(tag, "Interstitial ad impression logged!");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(tag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(tag, "Interstitial ad dismissed.");
                // Only dismissal leads onward; onInterstitialDisplayed starts nothing.
                context.startActivity(intent);
            }
        }).build());
    }

    /**
     * This follows the same flow as showInterstitial but forwards postId, postType, actionType and
     * postTitle as strings and position as an int.
     */
    public void showInterstitialWithExtras(
            final Context context,
            Class<?> classOfActivity,
            final String postId,
            final String postType,
            final String actionType,
            final String postTitle,
            final int position
    ) {
        startContinueActivity(context);

        final Intent intent = new Intent(context, classOfActivity);

        interstitialAd = new InterstitialAd(context, context.getString(R.string.facebook_interstitial_ad));

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
                // Extras are added inside the callback. Both callbacks write the same keys from
                // the same final parameters, so whichever one fires sends identical data.
                intent.putExtra("postId", postId);
                intent.putExtra("postType", postType);
                intent.putExtra("actionType", actionType);
                intent.putExtra("postTitle", postTitle);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
                ((InterstitialAd) ad).show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(tag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(tag, "Interstitial ad impression logged!");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(tag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(tag, "Interstitial ad dismissed.");
                // This repeats the error path's five extras, so the dismissal route carries the
                // same values.
                intent.putExtra("postId", postId);
                intent.putExtra("postType", postType);
                intent.putExtra("actionType", actionType);
                intent.putExtra("postTitle", postTitle);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        }).build());
    }
}
