/*
 * Shows a Google interstitial as soon as it loads, then starts the given intent when the ad closes
 * or fails to load.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

/**
 * Both onAdClosed and onAdFailedToLoad start the intent. The Activity is finished only when
 * finishActivity is true.
 */
public final class StartIntentAction extends AdListener {
  public final Context context;
  public final Intent intent;
  /**
   * A boxed Boolean that is unboxed in the if checks, so null throws NullPointerException. When it
   * is true, context must be an Activity for the finish cast to work.
   */
  public final Boolean finishActivity;
  public final InterstitialAd callback;

  public StartIntentAction(Context context, Intent intent, Boolean finishActivity, InterstitialAd callback) {
    this.context = context;
    this.intent = intent;
    this.finishActivity = finishActivity;
    this.callback = callback;
  }

  @Override
  public void onAdLoaded() {
    callback.show();
  }

  @Override
  public void onAdClosed() {
    // The launch comes before finish, so the context is still usable when startActivity is called.
    context.startActivity(intent);
    if (finishActivity) {
      ((Activity) context).finish();
    }
  }

  @Override
  public void onAdFailedToLoad(LoadAdError error) {
    context.startActivity(intent);
    if (finishActivity) {
      ((Activity) context).finish();
    }
  }
}
