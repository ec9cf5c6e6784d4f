// Stand-in for Audience Network (com.facebook.ads): the ad choices view, a plain view.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    public final NativeAdBase ad;

    /**
     * adLayout is ignored and no ad choices icon is drawn, unlike Audience Network's
     * AdOptionsView.
     */
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout adLayout) {
        super(context);
        this.ad = ad;
    }
}
