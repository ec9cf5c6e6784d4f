// Stand-in for Play in-app review (not served; no store here, so no review is ever shown).
package e.f.b.g.a.e;

/** The review manager; a is the review service it asks. */
public class c_2 {
    public final g_2 a;

    public c_2(g_2 service) {
        this.a = service;
    }
}
