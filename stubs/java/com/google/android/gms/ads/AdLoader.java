// Stand-in for Google Mobile Ads (not served; ads never fill here).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e.f.b.e.a.m;
import e.f.b.e.j.a.dk2;

/**
 * Loads native ads as its builder says. No ad service is here, so every load ends in the ad
 * listener's failure callbacks (no fill), posted to the main looper.
 */
public class AdLoader {
    public final Context context;
    public final dk2 builder;

    public AdLoader(Context context, dk2 builder) {
        this.context = context;
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (builder.adListener != null) {
                    m.NO_FILL.deliverTo(builder.adListener.a);
                }
            }
        });
    }
}
