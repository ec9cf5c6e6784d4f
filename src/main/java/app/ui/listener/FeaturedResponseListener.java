/*
 * Volley success callback for the featured request. It parses the body as a JSON array and appends
 * one MovieItem per element to the activity's featuredPosts. It then attaches a MovieListAdapter
 * on a horizontal layout to featuredRecycler. A parse failure hides the featured container
 * instead.
 */
package app.ui.listener;

import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import app.adapter.MovieListAdapter;
import app.model.MovieItem;

import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * Home-page featured posts from server. Accepts JSON array and populates adapter
 */
public class FeaturedResponseListener implements Response.Listener<String> {
    private final MainActivity activity;

    public FeaturedResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        String jsonString = (String) response;
        Log.d("RES", jsonString);
        try {
            JsonArray jsonArray = JsonParser.parseString(jsonString).getAsJsonArray();
            // An empty array hides the container, yet the loop and the adapter setup still run, so
            // an empty list is attached anyway.
            if (jsonArray.size() == 0 || jsonArray.equals(null))
                activity.featuredContainer.setVisibility(View.GONE);
            for (int index = 0; index < jsonArray.size(); index++) {
                JsonObject item = jsonArray.get(index).getAsJsonObject();
                // Items are appended, not replaced, so a second response adds to what
                // featuredPosts already holds. Each element needs title, pid, post_type and
                // imagen. A missing key makes get return null, and the next call throws before the
                // adapter is set.
                activity.featuredPosts.add(new MovieItem(
                        Html.fromHtml(item.get("title").getAsString()).toString(),
                        item.get("pid").getAsString(),
                        item.get("post_type").getAsString(),
                        item.get("imagen").getAsString()));
            }
            // The adapter also gets the lifecycle and root view, and the list scrolls horizontally
            // in a single row.
            MovieListAdapter adapter = new MovieListAdapter(activity, activity.featuredPosts,
                    activity.getLifecycle(), activity.rootView);
            activity.featuredRecycler.setLayoutManager(
                    new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            activity.featuredRecycler.setAdapter(adapter);
        } catch (JsonParseException ex) {
            ex.printStackTrace();
            activity.featuredContainer.setVisibility(View.GONE);
        }
    }
}
