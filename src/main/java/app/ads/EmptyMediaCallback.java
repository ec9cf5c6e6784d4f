package app.ads;

import com.google.android.gms.ads.VideoController;

/**
 * Overrides onVideoEnd() with an empty body, so calls to it do nothing.
 */
public final class EmptyMediaCallback extends VideoController.VideoLifecycleCallbacks {
  @Override
  public void onVideoEnd() {
  }
}
