/*
 * Volley error callback for the home page's featured request. Every failure takes this one path:
 * nothing is retried and no message is shown.
 */
package app.ui.listener;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * Hide featured section on error
 */
public class FeaturedErrorListener implements Response.ErrorListener {
    private final MainActivity activity;

    public FeaturedErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.featuredContainer.setVisibility(View.GONE);
    }
}
