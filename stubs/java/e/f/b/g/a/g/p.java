// Stand-in for Play in-app review (not served; no store here, so no review is ever shown).
package e.f.b.g.a.g;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** The result of an asynchronous request (Task); b adds a listener, told on the main looper. */
public class p<ResultT> {
    public boolean complete;
    public ResultT result;
    public Exception exception;
    public final List<a<ResultT>> listeners = new ArrayList<>();

    public p<ResultT> b(a<ResultT> listener) {
        if (complete) {
            post(listener);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public boolean isComplete() {
        return complete;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public ResultT getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    void finish(ResultT result, Exception exception) {
        this.result = result;
        this.exception = exception;
        complete = true;
        for (a<ResultT> listener : listeners) {
            post(listener);
        }
        listeners.clear();
    }

    private void post(final a<ResultT> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(p.this);
            }
        });
    }
}
