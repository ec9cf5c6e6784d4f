// Stand-in for Google Mobile Ads (not rebuilt; ads never fill here).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

/** A loaded native ad and its assets. None is ever loaded here. */
public abstract class UnifiedNativeAd {
    public abstract String getAdvertiser();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getHeadline();

    public abstract Double getStarRating();

    public abstract Image getIcon();

    public abstract MediaContent getMediaContent();

    public abstract VideoController getVideoController();

    public abstract void destroy();

    /** An image asset of the ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    /** Told when a native ad has loaded. */
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
