// Stand-in for Play in-app review (not served; no store here, so no review is ever shown).
package e.f.b.g.a.e;

import android.util.Log;

/** The review library's log: b(priority, format, args) writes one formatted line. */
public class i {
    public final String tag;

    public i(String tag) {
        this.tag = tag;
    }

    public void b(int priority, String format, Object[] args) {
        Log.println(priority, tag, String.format(format, args));
    }
}
