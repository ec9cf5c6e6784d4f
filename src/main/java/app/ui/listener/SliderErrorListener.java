/*
 * Volley error callback for the slider request. Any failure hides sliderContainer, nothing is
 * retried and sliderPosts is left as it was.
 */
package app.ui.listener;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * Hide slider container on error
 */
public class SliderErrorListener implements Response.ErrorListener {
    private final MainActivity activity;

    public SliderErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.sliderContainer.setVisibility(View.GONE);
    }
}
