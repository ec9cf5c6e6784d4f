// Stand-in for Google Mobile Ads (not rebuilt; ads never fill here).
package com.google.android.gms.ads;

/** An ad's listener. Each callback does nothing unless a subclass overrides it. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
