/*
 * Static holders shared with NativeSliderAdListener: the ad whose load it expects, and the
 * container and view it last rendered into.
 */
package app.ads;

import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

public class NativeSliderAdHolder {
    public static @SuppressWarnings("FieldCanBeLocal") NativeAd nativeAd;
    public static @SuppressWarnings("FieldCanBeLocal") NativeAdLayout adContainer;
    public static @SuppressWarnings("FieldCanBeLocal") LinearLayout adView;
}
