/*
 * Handles a failed Volley request for the main activity by hiding both the loading animation and
 * the list, whatever the error.
 */
package app.ui.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selrano.peliculashdgratis.Activities.MainActivity;

public class ErrorResponseListener implements Response.ErrorListener {

    public final LottieAnimationView animationView;
    public final RecyclerView recyclerView;

    public ErrorResponseListener(MainActivity mainActivity, LottieAnimationView animationView, RecyclerView recyclerView) {
        this.animationView = animationView;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // No retry or message follows, so after an error both views stay hidden until other code
        // shows them.
        animationView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }
}
