// Stand-in for Play in-app review (not served; no store here, so no review is ever shown).
package e.f.b.g.a.e;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs requests against the store's review service. The store is not here, so each request is
 * run on the main looper and ends failed.
 */
public class k {
    public void a(final e_2 request) {
        new Handler(Looper.getMainLooper()).post(request);
    }
}
