/*
 * Runs a countdown that ignores each tick. When it finishes, it swaps an EpisodesFragment's
 * loading animation for its episode list, so the fragment's view fields must already be set.
 */
package app.ui;

import android.os.CountDownTimer;
import android.view.View;

public class AnimationTimer extends CountDownTimer {
    public final EpisodesFragment fragment;

    public AnimationTimer(EpisodesFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    // Hide the loading animation and show the episode list
    @Override
    public void onFinish() {
        fragment.animationView.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.VISIBLE);
    }
}
