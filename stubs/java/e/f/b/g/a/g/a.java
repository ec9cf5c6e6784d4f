// Stand-in for Play in-app review (not served; no store here, so no review is ever shown).
package e.f.b.g.a.g;

/** Told when a task completes, whether it succeeded or failed (OnCompleteListener). */
public interface a<ResultT> {
    void a(p<ResultT> task);
}
