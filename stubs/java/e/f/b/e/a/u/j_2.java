// Stand-in for Google Mobile Ads (not served; ads never fill here).
package e.f.b.e.a.u;

import e.f.b.e.a.r;

/**
 * A loaded native ad (UnifiedNativeAd): a() advertiser, b() body, c() call to action, d()
 * headline, e() star rating, f() video controller. None is ever loaded here.
 */
public abstract class j_2 {
    public String advertiser, body, callToAction, headline;
    public Double starRating;
    public final r videoController = new r();

    public String a() {
        return advertiser;
    }

    public String b() {
        return body;
    }

    public String c() {
        return callToAction;
    }

    public String d() {
        return headline;
    }

    public Double e() {
        return starRating;
    }

    public r f() {
        return videoController;
    }

    /** Told when a native ad has loaded. */
    public interface a {
        void c(j_2 ad);
    }
}
