// Stand-in for Google Mobile Ads (not served; ads never fill here).
package com.google.android.gms.ads;

import e.f.b.e.a.e_2;

/** The public names of an ad request (see e_2). */
public class AdRequest extends e_2 {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
