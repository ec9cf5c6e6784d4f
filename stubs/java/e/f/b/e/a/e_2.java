// Stand-in for Google Mobile Ads (not served; ads never fill here).
package e.f.b.e.a;

/** An ad request (AdRequest); a() of its builder builds one. */
public class e_2 {
    public static class a {
        public e_2 a() {
            return new e_2();
        }
    }
}
