// Stand-in for Google Mobile Ads (not rebuilt; ads never fill here).
package com.google.android.gms.ads;

/** A native ad's media content. */
public interface MediaContent {
}
