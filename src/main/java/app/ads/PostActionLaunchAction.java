/*
 * Shows a Google interstitial once it loads, then opens activityClass with the post's id, type,
 * action type, title and list position. This happens whether the ad was closed or failed to load.
 * After each launch, context is handed to IntentLauncher.finishAfterLaunch.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import app.util.IntentLauncher;

/**
 * Both onAdClosed and onAdFailedToLoad open activityClass with the post extras, so the post screen
 * is reached either way.
 */
public final class PostActionLaunchAction extends AdListener {
  public final Context context;
  public final Class activityClass;
  public final String postId, postType, actionType, postTitle;
  /**
   * Sent as an int extra under "position". The string fields go under keys that match their field
   * names.
   */
  public final int position;
  public final InterstitialAd callback;

  public PostActionLaunchAction(
          Context context,
          Class activityClass,
          String postId,
          String postType,
          String actionType,
          String postTitle,
          int position,
          InterstitialAd callback) {
    this.context = context;
    this.activityClass = activityClass;
    this.postId = postId;
    this.postType = postType;
    this.actionType = actionType;
    this.postTitle = postTitle;
    this.position = position;
    this.callback = callback;
  }

  @Override
  public void onAdLoaded() {
    callback.show();
  }

  @Override
  public void onAdClosed() {
    // A new Intent is built on each callback and carries the five extras. onAdFailedToLoad repeats
    // this exact sequence, so change both together to keep the two paths opening the same screen
    // with the same data.
    Intent intent = new Intent(context, activityClass);
    intent.putExtra("postId", postId);
    intent.putExtra("postType", postType);
    intent.putExtra("actionType", actionType);
    intent.putExtra("postTitle", postTitle);
    intent.putExtra("position", position);
    context.startActivity(intent);
    IntentLauncher.finishAfterLaunch(context);
  }

  @Override
  public void onAdFailedToLoad(LoadAdError error) {
    Intent intent = new Intent(context, activityClass);
    intent.putExtra("postId", postId);
    intent.putExtra("postType", postType);
    intent.putExtra("actionType", actionType);
    intent.putExtra("postTitle", postTitle);
    intent.putExtra("position", position);
    context.startActivity(intent);
    IntentLauncher.finishAfterLaunch(context);
  }
}
