// Stand-in for Google Mobile Ads (not rebuilt; ads never fill here).
package com.google.android.gms.ads;

/** A native ad's video controller. */
public class VideoController {
    public boolean hasVideoContent;
    public VideoLifecycleCallbacks callbacks;

    public boolean hasVideoContent() {
        return hasVideoContent;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Video lifecycle callbacks; each does nothing unless a subclass overrides it. */
    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
