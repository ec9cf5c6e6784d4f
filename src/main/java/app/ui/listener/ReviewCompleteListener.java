/*
 * Completion callback for the in-app review info request. Only an unsuccessful task acts here: its
 * exception goes to a new MarketRedirectListener's onFailure. A successful result is not used by
 * this class.
 */
package app.ui.listener;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * Ends the review request that the rate dialog sends: when it yields no review, the store page is
 * opened instead.
 */
public class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {

    public final MainActivity activity;

    public ReviewCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (!task.isSuccessful()) {
            new MarketRedirectListener(activity).onFailure(task.getException());
        }
    }
}
