// Stand-in for Google Mobile Ads (not served; ads never fill here).
package e.f.b.e.j.a;

/** A native ad's media content, over the object that w4.Source.u2() gives. */
public class fm2 {
    public final Object a;

    public fm2(Object content) {
        this.a = content;
    }
}
