/*
 * Handles a category list response for the main activity. Entries with a nonzero count are added
 * to the activity's genres list, an adapter over that list is attached, and a ResultsRevealTimer
 * then swaps the loading animation for the list. Any failure while parsing hides both views
 * instead.
 */
package app.ui.listener;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrano.peliculashdgratis.Activities.MainActivity;

import app.adapter.CategoryAdapter;
import app.model.Link;

/**
 * Parses a JSON array of categories into genres and shows them in a one-column grid after a
 * short delay.
 */
public class CategoriesResponseListener implements Response.Listener<String> {

    public final MainActivity mainActivity;
    /**
     * ResultsRevealTimer reads recyclerView and animationView through this object when its delay
     * ends.
     */
    public final RecyclerView recyclerView;
    public final Activity activity;
    public final Dialog dialog;
    public final LottieAnimationView animationView;

    public CategoriesResponseListener(MainActivity mainActivity, RecyclerView recyclerView, Activity activity, Dialog dialog, LottieAnimationView animationView) {
        this.mainActivity = mainActivity;
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.dialog = dialog;
        this.animationView = animationView;
    }

    @Override
    public void onResponse(String response) {
        Log.d("RES", response);
        try {
            // The body must be a JSON array of objects; anything else throws here and lands in the
            // catch below.
            JsonArray jsonArray = JsonParser.parseString(response).getAsJsonArray();
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonObject object = jsonArray.get(i).getAsJsonObject();
                // Each object needs count, name, term_id and description. A missing key throws,
                // but entries already added to genres before it stay there.
                if (object.get("count").getAsInt() != 0) {
                    // fromHtml decodes entities in the name, so "&amp;" shows as "&".
                    Link slider_item = new Link(
                            Html.fromHtml(object.get("name").getAsString()).toString(),
                            object.get("term_id").getAsString(),
                            object.get("count").getAsInt(), object.get("description").getAsString());
                    // genres is only appended to here. Repeated responses add to what is
                    // already there.
                    mainActivity.genres.add(slider_item);
                }
            }
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
            recyclerView.setAdapter(new CategoryAdapter(activity, mainActivity.genres, dialog));
            // With 2000 and 1000 the timer's ticks do nothing, so the list appears about two
            // seconds after the adapter is set.
            new ResultsRevealTimer(this, 2000, 1000).start();
        } catch (Exception e) {
            e.printStackTrace();
            animationView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

}
