// Stand-in for Google Mobile Ads (not served; ads never fill here).
package e.f.b.e.a;

/** An ad's listener (AdListener). Each callback does nothing unless a subclass overrides it. */
public abstract class c_2 {
    /** The ad has loaded. */
    public void I() {
    }

    /** The shown ad was closed. */
    public void n() {
    }

    /** The load failed, with its error code. */
    public void s(int errorCode) {
    }

    /** The load failed. */
    public void u(m error) {
    }
}
