// Stand-in for Play in-app review (not served; no store here, so no review is ever shown).
package e.f.b.g.a.g;

/** Completes the task a (TaskCompletionSource). */
public class n<ResultT> {
    public final p<ResultT> a = new p<>();

    public void setResult(ResultT result) {
        a.finish(result, null);
    }

    public void setException(Exception exception) {
        a.finish(null, exception);
    }
}
