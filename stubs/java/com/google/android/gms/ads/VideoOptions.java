// Stand-in for Google Mobile Ads (not served; ads never fill here).
package com.google.android.gms.ads;

/** Video options of native ads; a of the builder starts videos muted. */
public class VideoOptions {
    public final boolean startMuted;

    /** The second argument only marks the builder's own call; it is always null. */
    public VideoOptions(Builder builder, Void marker) {
        this.startMuted = builder.a;
    }

    public static class Builder {
        public boolean a = true;
    }
}
