/*
 * Volley error callback for a search request: on any failure it hides both the loading animation
 * and the result list, so the screen shows neither a spinner nor stale results.
 */
package app.ui.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.airbnb.lottie.LottieAnimationView;
import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * Hides the loading animation and the result list on error
 */
public class HideOnErrorListener implements Response.ErrorListener {
    private final LottieAnimationView loadingAnimation;
    private final RecyclerView resultList;

    public HideOnErrorListener(MainActivity mainActivity, LottieAnimationView loadingAnimation, RecyclerView resultList) {
        this.loadingAnimation = loadingAnimation;
        this.resultList = resultList;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // GONE rather than INVISIBLE, so neither view keeps its layout space after a failed
        // request.
        loadingAnimation.setVisibility(View.GONE);
        resultList.setVisibility(View.GONE);
    }
}
