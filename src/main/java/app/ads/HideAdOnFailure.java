package app.ads;

import android.view.View;
import android.widget.FrameLayout;

public final class HideAdOnFailure extends e.f.b.e.a.c_2 {
  public final FrameLayout container;

  public HideAdOnFailure(FrameLayout container) {
    this.container = container;
  }

  /**
   * Every error code collapses the container with GONE, which frees its layout space.
   */
  @Override
  public void s(int errorCode) {
    container.setVisibility(View.GONE);
  }
}
