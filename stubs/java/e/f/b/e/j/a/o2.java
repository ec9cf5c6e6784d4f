// Stand-in for Google Mobile Ads (not served; ads never fill here).
package e.f.b.e.j.a;

import e.f.b.e.a.u.c_2;

/** Carries native ad options to the loader builder. */
public class o2 {
    public final c_2 a;

    public o2(c_2 options) {
        this.a = options;
    }
}
