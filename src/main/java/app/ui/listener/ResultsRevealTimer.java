/*
 * Finishes the category loading sequence for a CategoriesResponseListener: once the delay ends it
 * hides the owner's animation and shows its list, and ticks do nothing.
 */
package app.ui.listener;

import android.os.CountDownTimer;
import android.view.View;

public class ResultsRevealTimer extends CountDownTimer {
    public final CategoriesResponseListener owner;

    public ResultsRevealTimer(CategoriesResponseListener owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        owner.animationView.setVisibility(View.GONE);
        owner.recyclerView.setVisibility(View.VISIBLE);
    }
}
