/*
 * Renders a loaded Google native ad as a small banner. It swaps the ad kept in the static
 * IntentLauncher.currentNativeAd, inflates the banner layout, binds headline, body, call to action
 * and icon, and puts the result in the container. That static field holds only one native ad, so a
 * new load destroys whichever ad was stored there, including one shown by SquareNativeAdRenderer.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.selrano.peliculashdgratis.R;

import app.util.IntentLauncher;

public final class NativeBannerAdRenderer implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
  public final Activity activity;
  public final FrameLayout container;

  public NativeBannerAdRenderer(Activity activity, FrameLayout container) {
    this.activity = activity;
    this.container = container;
  }

  @Override
  public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
    // Destroy the previously stored native ad before keeping the new one.
    UnifiedNativeAd previousAd = IntentLauncher.currentNativeAd;
    // This is null on the first load, when there is nothing to destroy.
    if (previousAd != null) {
      previousAd.destroy();
    }
    IntentLauncher.currentNativeAd = unifiedNativeAd;
    // The layout is inflated with a null parent, so the view is attached only when it is added to
    // container at the end.
    UnifiedNativeAdView adView = (UnifiedNativeAdView)
            activity.getLayoutInflater().inflate(R.layout.admob_native_small_banner_ad_layout, null);
    // Set other ad assets.
    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
    adView.setBodyView(adView.findViewById(R.id.ad_body));
    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
    ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
    // A missing body becomes INVISIBLE and keeps its space in the layout, while a missing icon
    // below uses GONE and frees its space.
    if (unifiedNativeAd.getBody() == null) {
      adView.getBodyView().setVisibility(View.INVISIBLE);
    } else {
      adView.getBodyView().setVisibility(View.VISIBLE);
      ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
    }
    if (unifiedNativeAd.getCallToAction() == null) {
      adView.getCallToActionView().setVisibility(View.INVISIBLE);
    } else {
      adView.getCallToActionView().setVisibility(View.VISIBLE);
      ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
    }
    if (unifiedNativeAd.getIcon() == null) {
      adView.getIconView().setVisibility(View.GONE);
    } else {
      ((ImageView) adView.getIconView())
              .setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
      adView.getIconView().setVisibility(View.VISIBLE);
    }
    // setNativeAd is called after every asset view is registered and filled, which links those
    // views to this ad.
    adView.setNativeAd(unifiedNativeAd);
    // Get the video controller for the ad.
    VideoController videoController = unifiedNativeAd.getVideoController();
    // Attach an empty callback to the video controller when it asks for one.
    if (videoController.hasVideoContent()) {
      // Only ads with video get a callback, and EmptyMediaCallback does nothing when the video
      // ends.
      videoController.setVideoLifecycleCallbacks(new EmptyMediaCallback());
    }
    // The container is shown and cleared before the new view is added, so repeated loads replace
    // the previous ad view instead of stacking them.
    container.setVisibility(View.VISIBLE);
    container.removeAllViews();
    container.addView(adView);
  }
}
