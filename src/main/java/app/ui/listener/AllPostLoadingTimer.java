/*
 * Countdown that reveals the full post list once its time runs out, by writing straight to the
 * activity's public loadingAnimation and scrollView fields.
 */
package app.ui.listener;

import android.os.CountDownTimer;
import android.view.View;

import com.selrano.peliculashdgratis.Activities.AllPostActivity;

/**
 * After the delay, swaps the loading animation for the list. Ticks are ignored.
 */
public class AllPostLoadingTimer extends CountDownTimer {
    public final AllPostActivity activity;

    public AllPostLoadingTimer(AllPostActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Both visibility changes happen in one callback, so the animation and the list are never
        // left showing together.
        activity.loadingAnimation.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.VISIBLE);
    }
}
