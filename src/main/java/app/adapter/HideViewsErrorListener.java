/*
 * Volley error handler that hides the loading animation, the list and one layout and reveals
 * another, switching the dialog to its failure view.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class HideViewsErrorListener implements Response.ErrorListener {
    public final LottieAnimationView loadingView;
    public final RecyclerView recyclerView;
    public final LinearLayout listLayout;
    public final LinearLayout errorLayout;

    /**
     * Parameter names are not the roles: reportLayout is stored as the layout to hide and
     * itemsLayout as the one to show; the caller passes its items layout fourth and its report
     * layout fifth, so items are hidden and the report is shown.
     */
    public HideViewsErrorListener(ServerAdapter serverAdapter, LottieAnimationView loadingView, RecyclerView recyclerView, LinearLayout reportLayout,
                                  LinearLayout itemsLayout) {
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.listLayout = reportLayout;
        this.errorLayout = itemsLayout;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        listLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }
}
