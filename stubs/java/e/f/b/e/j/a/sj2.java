// Stand-in for Google Mobile Ads (not served; ads never fill here).
package e.f.b.e.j.a;

import android.content.Context;

/** A pending loader-builder creation; b(context, remote) runs it. */
public class sj2 {
    public final kj2 factory;
    public final Context context;
    public final String adUnitId;
    public final eb adapterCreator;

    public sj2(kj2 factory, Context context, String adUnitId, eb adapterCreator) {
        this.factory = factory;
        this.context = context;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
    }

    /** No separate SDK process is here, so the builder is always made in this one. */
    public Object b(Context context, boolean remote) {
        return factory.a(context, adUnitId, adapterCreator);
    }
}
