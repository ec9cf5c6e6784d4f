/*
 * Countdown timer that hides the series detail screen's loading layout once its full duration
 * elapses, reaching the activity through the holder; ticks do nothing, so only the end matters.
 */
package app.ui.listener;

import android.os.CountDownTimer;
import android.view.View;

import com.selrano.peliculashdgratis.Activities.SeriesDetailsActivity;

/**
 * Hides the loading view when the timer finishes
 */
public class SeriesHideTimer extends CountDownTimer {
    private final SeriesDetailsActivity.SeriesDetailHolder owner;

    public SeriesHideTimer(SeriesDetailsActivity.SeriesDetailHolder owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // no-op
    }

    @Override
    public void onFinish() {
        owner.detailActivity.loadingLayout.setVisibility(View.GONE);
    }
}
