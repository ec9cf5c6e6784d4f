// Stand-in for Google Mobile Ads (not rebuilt; ads never fill here).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * An interstitial ad. No ad service is here, so every load ends in the listener's failure
 * callbacks (no fill), posted to the main looper; the listener is read then, so it may be set
 * after the load starts.
 */
public class InterstitialAd {
    public final Context context;
    public String adUnitId;
    public AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LoadAdError.NO_FILL.deliverTo(listener);
            }
        });
    }

    /**
     * Only logs a warning, since nothing ever loads here; the real show displays a loaded ad
     * full-screen.
     */
    public void show() {
        Log.w("InterstitialAd", "The interstitial wasn't loaded yet.");
    }
}
