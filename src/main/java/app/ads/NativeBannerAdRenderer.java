package app.ads;

import android.app.Activity;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.selrano.peliculashdgratis.R;

import app.util.IntentLauncher;
import e.f.b.e.j.a.w4;

/**
 * Fills the small banner layout with the headline, body, call to action and icon. It shares the
 * single stored ad field with the square renderer.
 */
public final class NativeBannerAdRenderer implements e.f.b.e.a.u.j_2.a {
  public final Activity activity;
  public final FrameLayout container;

  public NativeBannerAdRenderer(Activity activity, FrameLayout container) {
    this.activity = activity;
    this.container = container;
  }

  @Override
  public void c(e.f.b.e.a.u.j_2 unifiedNativeAd) {
    // Destroy the previously stored native ad before keeping the new one.
    e.f.b.e.a.u.j_2 previousAd = IntentLauncher.currentNativeAd;
    // The older ad is destroyed before the field is overwritten. A RemoteException is logged and
    // rendering continues.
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
    UnifiedNativeAdView adView = (UnifiedNativeAdView)
            activity.getLayoutInflater().inflate(R.layout.admob_native_small_banner_ad_layout, null);
    // Set other ad assets.
    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
    adView.setBodyView(adView.findViewById(R.id.ad_body));
    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
    ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.d());
    if (unifiedNativeAd.b() == null) {
      adView.getBodyView().setVisibility(View.INVISIBLE);
    } else {
      adView.getBodyView().setVisibility(View.VISIBLE);
      ((TextView) adView.getBodyView()).setText(unifiedNativeAd.b());
    }
    if (unifiedNativeAd.c() == null) {
      adView.getCallToActionView().setVisibility(View.INVISIBLE);
    } else {
      adView.getCallToActionView().setVisibility(View.VISIBLE);
      ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.c());
    }
    w4 nativeAdImpl = (w4) unifiedNativeAd;
    // Unlike the text assets, a missing icon uses GONE, so its space collapses.
    if (nativeAdImpl.c == null) {
      adView.getIconView().setVisibility(View.GONE);
    } else {
      ((ImageView) adView.getIconView())
              .setImageDrawable(nativeAdImpl.c.b_3);
      adView.getIconView().setVisibility(View.VISIBLE);
    }
    // Every asset view is registered before this call, so the ad binds to views that are already
    // set.
    adView.setNativeAd(unifiedNativeAd);
    // Get the video controller for the ad.
    e.f.b.e.a.r videoController = unifiedNativeAd.f();
    // Attach an empty callback to the video controller when it asks for one.
    if (videoController.a()) {
      videoController.b(new EmptyMediaCallback());
    }
    container.setVisibility(View.VISIBLE);
    // Clearing first keeps exactly one ad view in the container.
    container.removeAllViews();
    container.addView(adView);
  }
}
