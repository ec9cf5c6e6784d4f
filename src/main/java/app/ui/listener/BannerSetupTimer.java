package app.ui.listener;

import android.os.CountDownTimer;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.adapter.MovieSliderAdapter;

import com.opensooq.pluto.PlutoLifeCycleObserver;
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
        Lifecycle lifecycle = activity.getLifecycle();

        // attach the adapter and bind the slider to the activity lifecycle
        slider.i_3 = sliderAdapter;
        // observer and lifecycleObserver are the same object. Both of its fields are set before it
        // is registered with the lifecycle.
        PlutoLifeCycleObserver observer = slider.r;
        observer.a = slider;
        PlutoLifeCycleObserver lifecycleObserver = slider.r;
        lifecycleObserver.b = lifecycle;
        lifecycle.addObserver(lifecycleObserver);

        slider.getContext();
        LinearLayoutManager manager = new LinearLayoutManager(slider.getContext(), LinearLayoutManager.HORIZONTAL, false);
        manager.setInitialPrefetchItemCount(4);
        RecyclerView recycler = slider.b;
        if (recycler != null) {
            recycler.setLayoutManager(manager);
            recycler.setAdapter(slider.i_3);
        }

        // snap the slider one page at a time
        slider.n = new PagerSnapHelper();
        RecyclerView flingRecycler = slider.b;
        if (flingRecycler != null) {
            // The recycler's fling listener is cleared before the snap helper attaches, so no earlier
            // fling handler is left on it.
            flingRecycler.setOnFlingListener(null);
        }
        SnapHelper attachHelper = slider.n;
        attachHelper.attachToRecyclerView(slider.b);

        // replace any previous scroll listener
        RecyclerView.OnScrollListener oldListener = slider.o;
        if (oldListener != null) {
            RecyclerView oldRecycler = slider.b;
            if (oldRecycler != null) {
                oldRecycler.removeOnScrollListener(oldListener);
            }
        }
        slider.o = null;
        SnapHelper snapHelper = slider.n;
        // The new scroll listener pairs snapHelper with a callback built on this slider.
        e.i.a.d_2 pageCallback = new e.i.a.d_2(slider);
        e.i.a.h.d_2 scrollListener = new e.i.a.h.d_2(snapHelper, pageCallback);
        slider.o = scrollListener;
        RecyclerView scrollRecycler = slider.b;
        if (scrollRecycler != null) {
            scrollRecycler.addOnScrollListener(scrollListener);
        }

        slider.d = 5000L;
        slider.setIndicatorPosition(PlutoView.c_2.CENTER_BOTTOM);
        activity.sliderView.setCustomIndicator(activity.sliderIndicator);
    }
}
