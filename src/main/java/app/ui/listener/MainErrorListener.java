package app.ui.listener;

import android.view.View;

import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * Hide slider container on error
 */
public class MainErrorListener implements e.b.c.p.a {
    private final MainActivity activity;

    public MainErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.b.c.t error) {
        activity.sliderContainer.setVisibility(View.GONE);
    }
}
