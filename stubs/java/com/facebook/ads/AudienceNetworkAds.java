// Stand-in for Audience Network (com.facebook.ads): SDK start-up. No ad service is reached here.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static boolean initialized;

    /**
     * Only sets the flag and ignores the context, where the real SDK starts its services with it.
     */
    public static void initialize(Context context) {
        initialized = true;
    }
}
