/*
 * Volley error callback for the home page's series request. It writes to the same seriesContainer
 * that SeriesResponseListener also hides when parsing fails.
 */
package app.ui.listener;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * Hides the series container when the API request fails.
 */
public class SeriesErrorListener implements Response.ErrorListener {

    public final MainActivity activity;

    public SeriesErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Any request error hides the series container. Nothing is retried or shown to the user.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.seriesContainer.setVisibility(View.GONE);
    }
}
