// Stand-in for Google Mobile Ads (not served; ads never fill here).
package e.f.b.e.j.a;

import e.f.b.e.a.u.j_2;

/** Carries the listener told of a loaded native ad to the loader builder. */
public class g5 {
    public final j_2.a a;

    public g5(j_2.a listener) {
        this.a = listener;
    }
}
