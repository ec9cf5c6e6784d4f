package app.ui.listener;

import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.MovieListAdapter;
import app.model.MovieItem;

import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * Home-page featured posts from server. Accepts JSON array and populates adapter
 */
public class MainListResponseListener implements e.b.c.p.b {
    private final MainActivity activity;

    public MainListResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        String jsonString = (String) response;
        Log.d("RES", jsonString);
        try {
            e.f.f.a jsonArray = e.f.f.g_2.b(jsonString).m();
            if (jsonArray.size() == 0 || jsonArray.equals(null))
                activity.featuredContainer.setVisibility(View.GONE);
            for (int index = 0; index < jsonArray.size(); index++) {
                e.f.f.e_2 item = jsonArray.v(index).o();
                activity.featuredPosts.add(new MovieItem(
                        Html.fromHtml(item.v("title").p()).toString(),
                        item.v("pid").p(),
                        item.v("post_type").p(),
                        item.v("imagen").p()));
            }
            // The adapter also gets activity.c and listOptions, and the list scrolls horizontally
            // in a single row.
            MovieListAdapter adapter = new MovieListAdapter(activity, activity.featuredPosts,
                    activity.c, activity.listOptions);
            activity.featuredRecycler.setLayoutManager(
                    new LinearLayoutManager(LinearLayoutManager.HORIZONTAL, false));
            activity.featuredRecycler.setAdapter(adapter);
        } catch (e.f.f.i_2 ex) {
            ex.printStackTrace();
            activity.featuredContainer.setVisibility(View.GONE);
        }
    }
}
