/*
 * Volley error callback for the home movies request; any failure hides the activity's whole movies
 * container, so no empty movies row is shown.
 */
package app.ui.listener;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * Hide movies section on error
 */
public class SectionErrorListener implements Response.ErrorListener {
    private final MainActivity activity;

    public SectionErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.moviesContainer.setVisibility(View.GONE);
    }
}
