/*
 * Volley success callback for the series request. It parses the body as a JSON array, appends one
 * MovieItem per element to seriesPosts and adds a trailing null. It then attaches a MovieAdapter
 * on a horizontal layout to seriesRecycler, and a parse failure hides seriesContainer instead.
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

import app.adapter.MovieAdapter;
import app.model.MovieItem;

import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * Handles the successful JSON response and populates the series recycler.
 */
public class SeriesResponseListener implements Response.Listener<String> {

    public final MainActivity activity;

    public SeriesResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Each element's title, pid, post_type and imagen become a MovieItem. The title is turned from
     * HTML into plain text.
     */
    @Override
    public void onResponse(String response) {
        String json = (String) response;
        Log.d("RES", json);
        try {
            JsonArray array = JsonParser.parseString(json).getAsJsonArray();
            if (array.size() == 0 || array.equals(null)) {
                // An empty result hides the container, but the adapter is still set up below.
                activity.seriesContainer.setVisibility(View.GONE);
            }
            for (int i = 0; i < array.size(); i++) {
                JsonObject ob = array.get(i).getAsJsonObject();
                // Items are appended to the existing list, so a second response lands after the
                // earlier trailing null. For example, posts A and B delivered twice give A, B,
                // null, A, B, null. A missing key throws before the adapter is set.
                activity.seriesPosts.add(new MovieItem(Html.fromHtml(ob.get("title").getAsString()).toString(),
                        ob.get("pid").getAsString(), ob.get("post_type").getAsString(), ob.get("imagen").getAsString()));
            }
            // A trailing null entry is always appended after the posts, even when no posts were
            // added.
            activity.seriesPosts.add(null);
            // The adapter is given seriesPosts itself, so the trailing null is among the items it
            // receives.
            MovieAdapter mAdapter = new MovieAdapter(activity, activity.seriesPosts);
            activity.seriesRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            activity.seriesRecycler.setAdapter(mAdapter);
        } catch (JsonParseException e) {
            e.printStackTrace();
            activity.seriesContainer.setVisibility(View.GONE);
        }
    }
}
