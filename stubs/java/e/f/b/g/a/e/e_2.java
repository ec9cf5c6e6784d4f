// Stand-in for Play in-app review (not served; no store here, so no review is ever shown).
package e.f.b.g.a.e;

import e.f.b.g.a.g.n;

/**
 * A request for a review flow. With no store to answer it, it fails the task with an exception
 * saying so.
 */
public class e_2 implements Runnable {
    public final g_2 service;
    public final n failureSource, resultSource;

    public e_2(g_2 service, n failureSource, n resultSource) {
        this.service = service;
        this.failureSource = failureSource;
        this.resultSource = resultSource;
    }

    @Override
    public void run() {
        failureSource.setException(new IllegalStateException("No Play Store here to review " + service.b));
    }
}
