/*
 * Drives one Google Mobile Ads interstitial. It shows the ad as soon as it loads, and when the ad
 * closes or fails to load it moves on to the prebuilt intent.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import app.util.IntentLauncher;

/**
 * Both onAdClosed and onAdFailedToLoad start the same prebuilt intent, then pass context to
 * IntentLauncher.finishAfterLaunch.
 */
public final class IntentLaunchAction extends AdListener {
  public final Context context;
  public final Intent intent;
  public final InterstitialAd callback;

  public IntentLaunchAction(Context context, Intent intent, InterstitialAd callback) {
    this.context = context;
    this.intent = intent;
    this.callback = callback;
  }

  @Override
  public void onAdLoaded() {
    // callback must be the same InterstitialAd this listener is set on, because show() is called
    // on it and not on any argument.
    callback.show();
  }

  @Override
  public void onAdClosed() {
    context.startActivity(intent);
    IntentLauncher.finishAfterLaunch(context);
  }

  @Override
  public void onAdFailedToLoad(LoadAdError error) {
    context.startActivity(intent);
    IntentLauncher.finishAfterLaunch(context);
  }
}
