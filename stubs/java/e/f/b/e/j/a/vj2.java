// Stand-in for Google Mobile Ads (not served; ads never fill here).
package e.f.b.e.j.a;

/** Holds the SDK's factories; b makes loader builders. */
public class vj2 {
    public static final vj2 j = new vj2();

    public final kj2 b = new kj2();
}
