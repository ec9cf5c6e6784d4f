package app.ui.listener;

import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * Ends the review request that the rate dialog sends: when it yields no review, the store page is
 * opened instead.
 */
public class ReviewCompleteListener implements e.f.b.g.a.g.a {

    public final MainActivity activity;

    public ReviewCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.f.b.g.a.g.p task) {
        if (!task.isSuccessful()) {
            new MarketRedirectListener(activity).a(task.getException());
        }
    }
}
