/*
 * Runs a search from the main activity's search view. It shows the loading animation, resets the
 * activity's extraPosts list and sends a GET for the first page of 15 matching posts, handing the
 * reply to SearchResponseListener and a failure to HideOnErrorListener.
 */
package app.ui.listener;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.selrano.peliculashdgratis.Activities.MainActivity;
import com.selrano.peliculashdgratis.R;

import app.ads.ShareUtils;

import java.util.ArrayList;

public class SearchClickListener implements View.OnClickListener {

    public final MainActivity mainActivity;
    public final View rootView;
    public final Activity activity;
    public final EditText searchInput;
    public final Dialog dialog;

    public SearchClickListener(MainActivity mainActivity, View rootView, Activity activity, EditText searchInput, Dialog dialog) {
        this.mainActivity = mainActivity;
        this.rootView = rootView;
        this.activity = activity;
        this.searchInput = searchInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MainActivity mainActivity = this.mainActivity;
        View rootView = this.rootView;
        Activity activity = this.activity;
        String searchQuery = searchInput.getText().toString();
        Dialog dialog = this.dialog;
        int defaultValue = MainActivity.defaultValue;

        // Both views are looked up inside rootView, so it must contain recycler_view_search and
        // animation_view, or setVisibility below throws on null.
        RecyclerView lastPostsRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_search);
        LottieAnimationView animationView = (LottieAnimationView) rootView.findViewById(R.id.animation_view);
        animationView.setVisibility(View.VISIBLE);

        // extraPosts is replaced before the request, so results from an earlier search are dropped
        // even if this one fails.
        mainActivity.extraPosts = new ArrayList<>();
        RequestQueue requestQueue = Volley.newRequestQueue(mainActivity);
        boolean interstitialLoaded = ShareUtils.interstitialLoaded;
        // Uri.encode escapes the raw query, so "star wars" is sent as "star%20wars" and an &
        // cannot add parameters; an empty query is sent as an empty search value.
        String url = "https://backend.example/wp-json/wp/v2/lasts?&busqueda=normal&posts_per_page=15&page=1&search=" + Uri.encode(searchQuery);
        StringRequest request = new StringRequest(StringRequest.Method.GET, url,
                new SearchResponseListener(mainActivity, activity, dialog, lastPostsRecyclerView, animationView),
                new HideOnErrorListener(mainActivity, animationView, lastPostsRecyclerView));
        requestQueue.add(request);
    }
}
