// Stand-in for Google Mobile Ads (not rebuilt; ads never fill here).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/** Native ad options. */
public class NativeAdOptions {
    public final VideoOptions videoOptions;

    public NativeAdOptions(Builder builder) {
        this.videoOptions = builder.videoOptions;
    }

    public static class Builder {
        public VideoOptions videoOptions;

        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
