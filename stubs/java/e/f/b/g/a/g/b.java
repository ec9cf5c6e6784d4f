// Stand-in for Play in-app review (not served; no store here, so no review is ever shown).
package e.f.b.g.a.g;

/** Told when a task fails (OnFailureListener). */
public interface b {
    void a(Exception e);
}
