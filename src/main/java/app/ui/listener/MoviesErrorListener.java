package app.ui.listener;

import android.view.View;

import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * Hides the series container when the API request fails.
 */
public class MoviesErrorListener implements e.b.c.p.a {

    public final MainActivity activity;

    public MoviesErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Any request error hides the series container. Nothing is retried or shown to the user.
     */
    @Override
    public void a(e.b.c.t error) {
        activity.seriesContainer.setVisibility(View.GONE);
    }
}
