package app.ui.listener;

import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.SectionAdapter;
import app.model.MovieItem;

import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * Fills the home movies section; a trailing null entry is appended to the list
 */
public class SectionResponseListener implements e.b.c.p.b {
    private final MainActivity activity;

    public SectionResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        String jsonString = (String) response;
        Log.d("RES", jsonString);
        try {
            e.f.f.a jsonArray = e.f.f.g_2.b(jsonString).m();
            if (jsonArray.size() == 0 || jsonArray.equals(null))
                activity.moviesContainer.setVisibility(View.GONE);
            for (int index = 0; index < jsonArray.size(); index++) {
                e.f.f.e_2 item = jsonArray.v(index).o();
                activity.moviePosts.add(new MovieItem(
                        Html.fromHtml(item.v("title").p()).toString(),
                        item.v("pid").p(),
                        item.v("post_type").p(),
                        item.v("imagen").p()));
            }
            activity.moviePosts.add(null);
            SectionAdapter adapter = new SectionAdapter(activity, activity.moviePosts);
            activity.moviesRecycler.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.HORIZONTAL, false));
            activity.moviesRecycler.setAdapter(adapter);
        } catch (e.f.f.i_2 ex) {
            ex.printStackTrace();
            activity.moviesContainer.setVisibility(View.GONE);
        }
    }
}
