// Stand-in for Google Mobile Ads (not served; ads never fill here).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import e.f.b.e.j.a.fm2;

/** A plain view that shows a native ad's media. */
public class MediaView extends FrameLayout {
    public fm2 mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(fm2 mediaContent) {
        this.mediaContent = mediaContent;
    }
}
