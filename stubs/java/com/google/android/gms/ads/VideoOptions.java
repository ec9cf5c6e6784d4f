// Stand-in for Google Mobile Ads (not rebuilt; ads never fill here).
package com.google.android.gms.ads;

/** Video options of native ads. */
public class VideoOptions {
    public final boolean startMuted;

    public VideoOptions(Builder builder) {
        this.startMuted = builder.startMuted;
    }

    public static class Builder {
        public boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
