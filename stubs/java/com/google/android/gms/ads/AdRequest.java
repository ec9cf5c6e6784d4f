// Stand-in for Google Mobile Ads (not rebuilt; ads never fill here).
package com.google.android.gms.ads;

/** An ad request. */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
