package app.ui.listener;

import android.view.View;

import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * Hide movies section on error
 */
public class SectionErrorListener implements e.b.c.p.a {
    private final MainActivity activity;

    public SectionErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.b.c.t error) {
        activity.moviesContainer.setVisibility(View.GONE);
    }
}
