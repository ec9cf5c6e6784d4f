// Stand-in for Play in-app review (not served; no store here, so no review is ever shown).
package e.f.b.g.a.e;

import android.content.Context;

/** The review service: c is its log, b the package asking, a the connection that runs requests. */
public class g_2 {
    public static final i c = new i("ReviewService");

    public final k a = new k();
    public final String b;

    public g_2(Context context) {
        this.b = context.getPackageName();
    }
}
