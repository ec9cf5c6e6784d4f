/*
 * Volley success callback for the home movies row. It parses a JSON array of posts into the
 * activity's moviePosts, appends a null entry and shows the list through a horizontal
 * SectionAdapter. An empty array or a JSON syntax error hides the movies container.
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

import app.adapter.SectionAdapter;
import app.model.MovieItem;

import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * Fills the home movies section; a trailing null entry is appended to the list
 */
public class SectionResponseListener implements Response.Listener<String> {
    private final MainActivity activity;

    public SectionResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        String jsonString = (String) response;
        Log.d("RES", jsonString);
        try {
            JsonArray jsonArray = JsonParser.parseString(jsonString).getAsJsonArray();
            // An empty array hides the container, but the code below still runs and adds the
            // trailing null, so the list ends up holding one null item.
            if (jsonArray.size() == 0 || jsonArray.equals(null))
                activity.moviesContainer.setVisibility(View.GONE);
            for (int index = 0; index < jsonArray.size(); index++) {
                JsonObject item = jsonArray.get(index).getAsJsonObject();
                activity.moviePosts.add(new MovieItem(
                        Html.fromHtml(item.get("title").getAsString()).toString(),
                        item.get("pid").getAsString(),
                        item.get("post_type").getAsString(),
                        item.get("imagen").getAsString()));
            }
            // The trailing null is added after the real items, so 4 posts give a list of 5 with
            // null as its last position.
            activity.moviePosts.add(null);
            SectionAdapter adapter = new SectionAdapter(activity, activity.moviePosts);
            activity.moviesRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            activity.moviesRecycler.setAdapter(adapter);
        } catch (JsonParseException ex) {
            ex.printStackTrace();
            activity.moviesContainer.setVisibility(View.GONE);
        }
    }
}
