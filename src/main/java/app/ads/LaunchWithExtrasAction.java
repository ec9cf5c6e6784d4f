/*
 * Shows a Google interstitial once it loads, then opens activityClass. Each path builds a new
 * Intent and, after the launch, passes context to IntentLauncher.finishAfterLaunch.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import app.util.IntentLauncher;

/**
 * Both onAdClosed and onAdFailedToLoad open activityClass with the same three extras, so the same
 * screen opens on either path.
 */
public final class LaunchWithExtrasAction extends AdListener {
  public final Context context;
  /**
   * A raw Class. new Intent(context, activityClass) makes an explicit intent aimed at it, so it
   * has to name an activity the app can start.
   */
  public final Class activityClass;
  public final String name, url, fileName;
  public final InterstitialAd callback;

  public LaunchWithExtrasAction(
          Context context, Class activityClass, String name, String url, String fileName, InterstitialAd callback) {
    this.context = context;
    this.activityClass = activityClass;
    this.name = name;
    this.url = url;
    this.fileName = fileName;
    this.callback = callback;
  }

  @Override
  public void onAdLoaded() {
    callback.show();
  }

  @Override
  public void onAdClosed() {
    // The intent is built when the callback runs, not in the constructor. Each path therefore
    // starts from an Intent that carries only these three extras.
    Intent intent = new Intent(context, activityClass);
    intent.putExtra("Name", name);
    intent.putExtra("Url", url);
    intent.putExtra("file_name", fileName);
    context.startActivity(intent);
    IntentLauncher.finishAfterLaunch(context);
  }

  @Override
  public void onAdFailedToLoad(LoadAdError error) {
    Intent intent = new Intent(context, activityClass);
    intent.putExtra("Name", name);
    intent.putExtra("Url", url);
    intent.putExtra("file_name", fileName);
    context.startActivity(intent);
    IntentLauncher.finishAfterLaunch(context);
  }
}
