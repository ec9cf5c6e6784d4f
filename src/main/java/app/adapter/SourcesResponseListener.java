/*
 * Handles the POST reply for sources that answer with a list of labeled files. On success each
 * entry is appended to the adapter's shared links list, a QualityAdapter over that list is set on
 * the dialog's RecyclerView, and a LoadTimer reveals the content two seconds later; a false
 * success flag sends a broken-link report and shows the report layout.
 */
package app.adapter;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.model.NameValue;

public
class SourcesResponseListener implements Response.Listener {
    public final ServerAdapter adapter;
    public final RecyclerView recyclerView;
    public final Dialog dialog;
    public final LottieAnimationView loadingView;
    /**
     * Stored from reportLayout and itemsLayout respectively, and read by LoadTimer when it
     * finishes.
     */
    public final LinearLayout emptyLayout;
    public final LinearLayout contentLayout;
    public final String url;

    public SourcesResponseListener(ServerAdapter serverAdapter, RecyclerView recyclerView, Dialog dialog, LottieAnimationView loadingView, LinearLayout reportLayout, LinearLayout itemsLayout
            , String url) {
        this.adapter = serverAdapter;
        this.recyclerView = recyclerView;
        this.dialog = dialog;
        this.loadingView = loadingView;
        this.emptyLayout = reportLayout;
        this.contentLayout = itemsLayout;
        this.url = url;
    }

    @Override
    public void onResponse(Object response) {
        String jsonBody = (String) response;
        Log.d("RES", jsonBody);
        try {
            JsonObject jsonObject = JsonParser.parseString(jsonBody).getAsJsonObject();
            // A body that is not a JSON object, or lacks success, data, label or file, throws into
            // the catch, which shows the report layout without reporting.
            if (jsonObject.get("success").getAsBoolean()) {
                JsonArray sources = jsonObject.getAsJsonArray("data");
                for (int i = 0; i < sources.size(); i++) {
                    JsonObject innerObject = sources.get(i).getAsJsonObject();
                    Log.e("RES", innerObject.get("label").getAsString() + innerObject.get("file").getAsString());
                    // Appends rather than replaces, so the caller must have set adapter.links to a
                    // new list first. Example: data [{"file":"a","label":"720p"}] adds
                    // ("a","720p"); an empty array still takes this path and shows an empty list.
                    adapter.links.add(new NameValue(innerObject.get("file").getAsString(), innerObject.get("label").getAsString()));
                }
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new GridLayoutManager(adapter.activity, 1));
                recyclerView.setAdapter(new QualityAdapter(adapter.activity, adapter.actionType, adapter.postType, adapter.postTitle, adapter.links, dialog));
                new LoadTimer(this, 2000, 1000).start();
                Log.e("RES", adapter.links.toString());
            } else {
                ServerAdapter.sendReport(adapter, url);
                loadingView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
