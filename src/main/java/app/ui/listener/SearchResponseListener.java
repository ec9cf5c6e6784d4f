/*
 * Volley success callback for a search. It parses the body as a JSON array of posts and appends
 * one MovieItem per entry to the main activity's extraPosts. It then builds a fresh SearchAdapter
 * over that list, stores it back on the main activity and shows it in a three-column grid. Any
 * parsing or field error hides both the animation and the list instead.
 */
package app.ui.listener;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.adapter.SearchAdapter;
import app.model.MovieItem;

import com.airbnb.lottie.LottieAnimationView;
import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * Handles search results and shows them in a grid
 */
public class SearchResponseListener implements Response.Listener<String> {
    private final MainActivity mainActivity;
    private final Activity hostActivity;
    private final Dialog loadingDialog;
    private final RecyclerView resultList;
    private final LottieAnimationView loadingAnimation;

    public SearchResponseListener(MainActivity mainActivity, Activity hostActivity, Dialog loadingDialog,
            RecyclerView resultList, LottieAnimationView loadingAnimation) {
        this.mainActivity = mainActivity;
        this.hostActivity = hostActivity;
        this.loadingDialog = loadingDialog;
        this.resultList = resultList;
        this.loadingAnimation = loadingAnimation;
    }

    @Override
    public void onResponse(String response) {
        String jsonString = (String) response;
        Log.d("RES", jsonString);
        try {
            // Throws if the body does not parse to a JSON array, for example a JSON object or an
            // HTML page; the catch below handles that.
            JsonArray jsonArray = JsonParser.parseString(jsonString).getAsJsonArray();

            for (int index = 0; index < jsonArray.size(); index++) {
                JsonObject item = jsonArray.get(index).getAsJsonObject();
                // Each entry needs title, pid, post_type and imagen. A missing key throws, which
                // stops the loop with the earlier items already added. The title goes through
                // Html.fromHtml to turn HTML entities into plain text. Results are appended, so
                // extraPosts keeps whatever it held before this response.
                mainActivity.extraPosts
                        .add(new MovieItem(
                                Html.fromHtml(item.get("title").getAsString()).toString(),
                                item.get("pid").getAsString(),
                                item.get("post_type").getAsString(),
                                item.get("imagen").getAsString()));
            }
            mainActivity.adapter = new SearchAdapter(hostActivity, mainActivity.extraPosts, loadingDialog);
            // Three columns: seven results fill rows of 3, 3 and 1.
            resultList.setLayoutManager(new GridLayoutManager(hostActivity, 3));
            resultList.setAdapter(mainActivity.adapter);
            // notify the adapter's observers of the new data
            mainActivity.adapter.notifyDataSetChanged();
            loadingAnimation.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            // Scrolls to the first result so the grid does not keep the previous scroll offset.
            resultList.scrollToPosition(0);
        } catch (Exception ex) {
            // Any exception, including a missing field part-way through, ends here, so the user
            // sees neither the spinner nor a partial list.
            ex.printStackTrace();
            Log.e("RESgetSearch", ex.getMessage());
            loadingAnimation.setVisibility(View.GONE);
            resultList.setVisibility(View.GONE);
        }
    }
}
