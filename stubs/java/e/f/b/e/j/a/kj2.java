// Stand-in for Google Mobile Ads (not served; ads never fill here).
package e.f.b.e.j.a;

import android.content.Context;

/** Makes loader builders. */
public class kj2 {
    public dk2 a(Context context, String adUnitId, eb adapterCreator) {
        return new dk2(context, adUnitId, adapterCreator);
    }
}
