package app.ui.listener;

import android.text.Html;
import android.util.Log;
import android.view.View;

import app.ads.ShareUtils;
import app.model.MovieItem;

import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * Home-page sliding posts, with null entries inserted as placeholders
 */
public class MainMoviesResponseListener implements e.b.c.p.b {
    private final MainActivity activity;

    public MainMoviesResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        String jsonString = (String) response;
        Log.d("RES", jsonString);
        try {
            e.f.f.a jsonArray = e.f.f.g_2.b(jsonString).m();

            if (jsonArray.size() == 0 || jsonArray.equals(null))
                activity.sliderContainer.setVisibility(View.GONE);

            for (int index = 0; index < jsonArray.size(); index++) {
                e.f.f.e_2 item = jsonArray.v(index).o();

                // placeholder entry after the first item when monetization is enabled
                if (!ShareUtils.defaultNetwork.equals("none") && index == 1) {
                    activity.sliderPosts.add(null);
                }
                // placeholder entry before every third item
                if (index % 3 == 0 && index != 0) {
                    activity.sliderPosts.add(null);
                }

                activity.sliderPosts.add(new MovieItem(
                        Html.fromHtml(item.v("title").p()).toString(),
                        item.v("pid").p(),
                        item.v("post_type").p(),
                        item.v("imagen").p()));
            }
            // The slider is built one second later from sliderPosts as it stands then. An empty
            // response still starts the timer.
            new BannerSetupTimer(activity, 1000, 1000).start();
        } catch (e.f.f.i_2 ex) {
            ex.printStackTrace();
            activity.sliderContainer.setVisibility(View.GONE);
        }
    }
}
