// Stand-in for Google Mobile Ads (not served; ads never fill here).
package e.f.b.e.j.a;

import android.graphics.drawable.Drawable;

import e.f.b.e.a.u.j_2;

/** The native ad that loaders hand on: a is its source, c its icon (or null). */
public class w4 extends j_2 {
    public final Source a;
    public final Icon c;

    public w4(Source source, Icon icon) {
        this.a = source;
        this.c = icon;
    }

    /** Where the ad's data lives: destroy() frees it, u2() gives its media content (or null). */
    public interface Source {
        void destroy();

        Object u2();
    }

    public static class Icon {
        public final Drawable b_3;

        public Icon(Drawable drawable) {
            this.b_3 = drawable;
        }
    }
}
