package app.ui.listener;

import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.MovieAdapter;
import app.model.MovieItem;

import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * Handles the successful JSON response and populates the series recycler.
 */
public class MoviesResponseListener implements e.b.c.p.b {

    public final MainActivity activity;

    public MoviesResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Each element's title, pid, post_type and imagen become a MovieItem. The title is turned from
     * HTML into plain text.
     */
    @Override
    public void a(Object response) {
        String json = (String) response;
        Log.d("RES", json);
        try {
            e.f.f.a array = e.f.f.g_2.b(json).m();
            if (array.size() == 0 || array.equals(null)) {
                // An empty result hides the container, but the adapter is still set up below.
                activity.seriesContainer.setVisibility(View.GONE);
            }
            for (int i = 0; i < array.size(); i++) {
                e.f.f.e_2 ob = array.v(i).o();
                activity.seriesPosts.add(new MovieItem(Html.fromHtml(ob.v("title").p()).toString(),
                        ob.v("pid").p(), ob.v("post_type").p(), ob.v("imagen").p()));
            }
            // A trailing null entry is always appended after the posts, even when no posts were
            // added.
            activity.seriesPosts.add(null);
            MovieAdapter mAdapter = new MovieAdapter(activity, activity.seriesPosts);
            activity.seriesRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            activity.seriesRecycler.setAdapter(mAdapter);
        } catch (e.f.f.i_2 e) {
            e.printStackTrace();
            activity.seriesContainer.setVisibility(View.GONE);
        }
    }
}
