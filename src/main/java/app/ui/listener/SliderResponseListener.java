/*
 * Volley success callback for the slider request. It parses the body as a JSON array, appends one
 * MovieItem per element to sliderPosts with null slots mixed in, and then starts a
 * BannerSetupTimer. A parse failure hides sliderContainer instead.
 */
package app.ui.listener;

import android.text.Html;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import app.ads.ShareUtils;
import app.model.MovieItem;

import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * Home-page sliding posts, with null entries inserted as placeholders
 */
public class SliderResponseListener implements Response.Listener<String> {
    private final MainActivity activity;

    public SliderResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        String jsonString = (String) response;
        Log.d("RES", jsonString);
        try {
            JsonArray jsonArray = JsonParser.parseString(jsonString).getAsJsonArray();

            if (jsonArray.size() == 0 || jsonArray.equals(null))
                activity.sliderContainer.setVisibility(View.GONE);

            for (int index = 0; index < jsonArray.size(); index++) {
                JsonObject item = jsonArray.get(index).getAsJsonObject();

                // placeholder entry after the first item when monetization is enabled
                if (!ShareUtils.defaultNetwork.equals("none") && index == 1) {
                    activity.sliderPosts.add(null);
                }
                // placeholder entry before every third item
                if (index % 3 == 0 && index != 0) {
                    activity.sliderPosts.add(null);
                }

                // Each element needs title, pid, post_type and imagen. A missing key makes get
                // return null, and the next call throws a NullPointerException.
                activity.sliderPosts.add(new MovieItem(
                        Html.fromHtml(item.get("title").getAsString()).toString(),
                        item.get("pid").getAsString(),
                        item.get("post_type").getAsString(),
                        item.get("imagen").getAsString()));
            }
            // The slider is built one second later from sliderPosts as it stands then. An empty
            // response still starts the timer.
            new BannerSetupTimer(activity, 1000, 1000).start();
        } catch (JsonParseException ex) {
            ex.printStackTrace();
            activity.sliderContainer.setVisibility(View.GONE);
        }
    }
}
