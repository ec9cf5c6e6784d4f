/*
 * Renders a loaded Google native ad in the square slider layout, with media, headline, call to
 * action, star rating and advertiser, then places it in the container. It shares the static
 * IntentLauncher.currentNativeAd slot with NativeBannerAdRenderer. Each load therefore destroys
 * the previously stored ad, whichever renderer showed it.
 */
package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.selrano.peliculashdgratis.R;

import app.util.IntentLauncher;

public final class SquareNativeAdRenderer implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
  public final Activity activity;
  public final FrameLayout container;

  public SquareNativeAdRenderer(Activity activity, FrameLayout container) {
    this.activity = activity;
    this.container = container;
  }

  @Override
  public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
    // Destroy the previously stored native ad before keeping the new one.
    UnifiedNativeAd previousAd = IntentLauncher.currentNativeAd;
    // This is null before any native ad has loaded.
    if (previousAd != null) {
      previousAd.destroy();
    }
    IntentLauncher.currentNativeAd = unifiedNativeAd;
    LayoutInflater inflater = activity.getLayoutInflater();
    UnifiedNativeAdView adView = (UnifiedNativeAdView)
            inflater.inflate(R.layout.admob_native_slider_square_ad_layout, null);
    // Unlike the banner layout, this one has a MediaView. It is filled from getMediaContent below
    // and shows video when the ad has any.
    adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
    // Set other ad assets.
    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
    MediaView mediaView = adView.getMediaView();
    mediaView.setMediaContent(unifiedNativeAd.getMediaContent());
    // Each optional asset that is null is made INVISIBLE, so the layout keeps its size. None of
    // them use GONE here.
    if (unifiedNativeAd.getCallToAction() == null) {
      adView.getCallToActionView().setVisibility(View.INVISIBLE);
    } else {
      adView.getCallToActionView().setVisibility(View.VISIBLE);
      ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
    }
    if (unifiedNativeAd.getStarRating() == null) {
      adView.getStarRatingView().setVisibility(View.INVISIBLE);
    } else {
      ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
      adView.getStarRatingView().setVisibility(View.VISIBLE);
    }
    if (unifiedNativeAd.getAdvertiser() == null) {
      adView.getAdvertiserView().setVisibility(View.INVISIBLE);
    } else {
      ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
      adView.getAdvertiserView().setVisibility(View.VISIBLE);
    }
    // This is called after every asset view is registered and filled.
    adView.setNativeAd(unifiedNativeAd);
    // Get the video controller for the ad.
    VideoController videoController = unifiedNativeAd.getVideoController();
    // Attach an empty callback to the video controller when it asks for one.
    if (videoController.hasVideoContent()) {
      // Only ads with video get a callback, and EmptyAdCallback does nothing when the video ends.
      videoController.setVideoLifecycleCallbacks(new EmptyAdCallback());
    }
    // Clearing the container before adding keeps a single ad view in it when ads load more than
    // once.
    container.setVisibility(View.VISIBLE);
    container.removeAllViews();
    container.addView(adView);
  }
}
