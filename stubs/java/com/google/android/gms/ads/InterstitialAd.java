// Stand-in for Google Mobile Ads (not served; ads never fill here).
package com.google.android.gms.ads;

import android.content.Context;

import e.f.b.e.a.c_2;
import e.f.b.e.a.l_2;

/** The public names of the interstitial (see l_2). */
public class InterstitialAd extends l_2 {
    public InterstitialAd(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        c(adUnitId);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }

    public void setAdListener(c_2 listener) {
        b(listener);
    }
}
