// Stand-in for Google Mobile Ads (not served; ads never fill here).
package e.f.b.e.j.a;

import android.content.Context;

/**
 * Builds a native ad loader: o2 adds the loaded-ad listener, V3 the options, l2 the ad listener, L3
 * ends the build.
 */
public class dk2 {
    public final Context context;
    public final String adUnitId;
    public final eb adapterCreator;
    public g5 nativeAdListener;
    public o2 options;
    public ui2 adListener;

    public dk2(Context context, String adUnitId, eb adapterCreator) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
    }

    public void o2(g5 listener) {
        nativeAdListener = listener;
    }

    public void V3(o2 options) {
        this.options = options;
    }

    public void l2(ui2 listener) {
        adListener = listener;
    }

    public dk2 L3() {
        return this;
    }
}
