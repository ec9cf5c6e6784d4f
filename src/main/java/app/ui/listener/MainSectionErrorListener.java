package app.ui.listener;

import android.view.View;

import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * Hide featured section on error
 */
public class MainSectionErrorListener implements e.b.c.p.a {
    private final MainActivity activity;

    public MainSectionErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.b.c.t error) {
        activity.featuredContainer.setVisibility(View.GONE);
    }
}
