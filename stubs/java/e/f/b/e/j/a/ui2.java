// Stand-in for Google Mobile Ads (not served; ads never fill here).
package e.f.b.e.j.a;

import e.f.b.e.a.c_2;

/** Carries an ad listener to the loader builder. */
public class ui2 {
    public final c_2 a;

    public ui2(c_2 listener) {
        this.a = listener;
    }
}
