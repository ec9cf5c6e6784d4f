package app.ui.listener;

import android.os.CountDownTimer;

import app.adapter.MovieSliderAdapter;

import com.opensooq.pluto.PlutoView;
import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * Initializes the banner slider when the timer finishes
 */
public class BannerSetupTimer extends CountDownTimer {
    private final MainActivity activity;

    public BannerSetupTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // no-op
    }

    @Override
    public void onFinish() {
        MovieSliderAdapter sliderAdapter = new MovieSliderAdapter(activity, activity.sliderPosts);
        PlutoView slider = activity.sliderView;
        // attach the adapter, bind the slider to the activity lifecycle and move on every 5 s
        slider.create(sliderAdapter, 5000L, activity.getLifecycle());
        slider.setIndicatorPosition(PlutoView.IndicatorPosition.CENTER_BOTTOM);
        activity.sliderView.setCustomIndicator(activity.sliderIndicator);
    }
}
