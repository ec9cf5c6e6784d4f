/*
 * Hides the movie detail screen's loading layout once the given delay runs out; ticks do nothing,
 * so the interval only sets how often the empty callback runs.
 */
package app.ui.listener;

import android.os.CountDownTimer;
import android.view.View;

import com.selrano.peliculashdgratis.Activities.MoviesDetailActivity.MovieDetailHolder;

public class HideDelayTimer extends CountDownTimer {

    public final MovieDetailHolder holder;

    public HideDelayTimer(MovieDetailHolder holder, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.holder = holder;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        holder.detailActivity.rl_loading.setVisibility(View.GONE);
    }
}
