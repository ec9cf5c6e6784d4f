/*
 * Hides the ad container with View.GONE when a Google Mobile Ads ad fails to load, so the empty
 * slot takes no layout space.
 */
package app.ads;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

public final class HideAdOnFailure extends AdListener {
  public final FrameLayout container;

  public HideAdOnFailure(FrameLayout container) {
    this.container = container;
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
    container.setVisibility(View.GONE);
  }
}
