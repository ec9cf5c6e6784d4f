package app.ads;

import android.app.Activity;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.selrano.peliculashdgratis.R;

import app.util.IntentLauncher;
import e.f.b.e.j.a.fm2;
import e.f.b.e.j.a.w4;

/**
 * Shows a square native ad in container. Only the newest ad is kept, in
 * IntentLauncher.currentNativeAd.
 */
public final class SquareNativeAdRenderer implements e.f.b.e.a.u.j_2.a {
  public final Activity activity;
  public final FrameLayout container;

  public SquareNativeAdRenderer(Activity activity, FrameLayout container) {
    this.activity = activity;
    this.container = container;
  }

  @Override
  public void c(e.f.b.e.a.u.j_2 unifiedNativeAd) {
    // Destroy the previously stored native ad before keeping the new one.
    e.f.b.e.a.u.j_2 previousAd = IntentLauncher.currentNativeAd;
    // The older ad is destroyed before the field is overwritten. A RemoteException is logged and
    // the replacement still goes ahead.
    if (previousAd != null) {
      w4 previousImpl = (w4) previousAd;
      try {
        if (false) {
          throw (RemoteException) null;
        }
        previousImpl.a.destroy();
      } catch (RemoteException ex) {
        e.f.b.e.d.s.h_2.e3("", ex);
      }
    }
    IntentLauncher.currentNativeAd = unifiedNativeAd;
    LayoutInflater inflater = activity.getLayoutInflater();
    fm2 mediaContent = null;
    // The view is inflated with no parent, so its root layout params are ignored until addView
    // attaches it.
    UnifiedNativeAdView adView = (UnifiedNativeAdView)
            inflater.inflate(R.layout.admob_native_slider_square_ad_layout, null);
    adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
    // Set other ad assets.
    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.d());
    MediaView mediaView = adView.getMediaView();
    w4 nativeAdImpl = (w4) unifiedNativeAd;
    try {
      if (false) {
        throw (RemoteException) null;
      }
      // mediaContent stays null when u2() returns null or throws. In that case the media view is
      // given null.
      if (nativeAdImpl.a.u2() != null) {
        mediaContent = new fm2(nativeAdImpl.a.u2());
      }
    } catch (RemoteException ex) {
      e.f.b.e.d.s.h_2.e3("", ex);
    }
    mediaView.setMediaContent(mediaContent);
    // INVISIBLE rather than GONE keeps the slot's space, so the layout does not shift when an
    // asset is missing.
    if (unifiedNativeAd.c() == null) {
      adView.getCallToActionView().setVisibility(View.INVISIBLE);
    } else {
      adView.getCallToActionView().setVisibility(View.VISIBLE);
      ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.c());
    }
    if (unifiedNativeAd.e() == null) {
      adView.getStarRatingView().setVisibility(View.INVISIBLE);
    } else {
      ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.e().floatValue());
      adView.getStarRatingView().setVisibility(View.VISIBLE);
    }
    if (unifiedNativeAd.a() == null) {
      adView.getAdvertiserView().setVisibility(View.INVISIBLE);
    } else {
      ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.a());
      adView.getAdvertiserView().setVisibility(View.VISIBLE);
    }
    // This is called after every asset view is registered, so the ad binds to views that are
    // already set.
    adView.setNativeAd(unifiedNativeAd);
    // Get the video controller for the ad.
    e.f.b.e.a.r videoController = unifiedNativeAd.f();
    // Attach an empty callback to the video controller when it asks for one.
    if (videoController.a()) {
      videoController.b(new EmptyAdCallback());
    }
    container.setVisibility(View.VISIBLE);
    // Clearing first leaves exactly one ad view in the container when this runs more than once.
    container.removeAllViews();
    container.addView(adView);
  }
}
