// Stand-in for Google Mobile Ads (not served; ads never fill here).
package e.f.b.e.a;

/** A native ad's video controller: a() tells whether it has a video, b sets its callbacks. */
public class r {
    public boolean hasVideoContent;
    public a callbacks;

    public boolean a() {
        return hasVideoContent;
    }

    public void b(a callbacks) {
        this.callbacks = callbacks;
    }

    /** Video lifecycle callbacks; a() runs when the video ends. */
    public abstract static class a {
        public abstract void a();
    }
}
