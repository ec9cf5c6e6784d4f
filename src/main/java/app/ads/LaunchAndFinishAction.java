/*
 * Shows a Google interstitial as soon as it loads. When the ad closes or fails, it passes the
 * file's URL, type and title to a new DownloadManager and finishes the activity.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

/**
 * Both onAdClosed and onAdFailedToLoad start the download and then finish. context must be an
 * Activity, or the casts throw.
 */
public final class LaunchAndFinishAction extends AdListener {
  public final Context context;
  public final String fileUrl, postType, postTitle;
  public final InterstitialAd callback;

  public LaunchAndFinishAction(Context context, String fileUrl, String postType, String postTitle, InterstitialAd callback) {
    this.context = context;
    this.fileUrl = fileUrl;
    this.postType = postType;
    this.postTitle = postTitle;
    this.callback = callback;
  }

  @Override
  public void onAdLoaded() {
    callback.show();
  }

  @Override
  public void onAdClosed() {
    // Each path creates a fresh DownloadManager. startDownload receives the activity cast from
    // context, and finish() comes after it, so the screen closes only once the download has been
    // started.
    DownloadManager download = new DownloadManager();
    download.startDownload((Activity) context, fileUrl, postType, postTitle);
    ((Activity) context).finish();
  }

  @Override
  public void onAdFailedToLoad(LoadAdError error) {
    DownloadManager download = new DownloadManager();
    download.startDownload((Activity) context, fileUrl, postType, postTitle);
    ((Activity) context).finish();
  }
}
