/*
 * Builds one season's episode list from a JSON string passed in the fragment's arguments and shows
 * it in a one-column RecyclerView. onCreate reads the tab index and the JSON. onCreateView parses
 * the JSON, keeps only the matching season, adds null placeholders and passes the list to
 * EpisodesAdapter. An AnimationTimer then reveals the list after one second.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.selrano.peliculashdgratis.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.ads.ShareUtils;
import app.adapter.EpisodesAdapter;
import app.model.Episode;

import java.util.ArrayList;

public class EpisodesFragment extends Fragment {

    public ArrayList<Episode> episodes;
    public RecyclerView recyclerView;
    public String episodesJson;
    public LottieAnimationView animationView;
    public int season;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Obtener datos del Bundle
        season = getArguments().getInt("season", 1);
        episodesJson = getArguments().getString("episodesData");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_dynamic_series, viewGroup, false);

        recyclerView = view.findViewById(R.id.recycler_view);

        animationView = view.findViewById(R.id.animation_view);
        Log.w("tabPosition", String.valueOf(season));
        // The tab index is zero-based, while seasons in the JSON start at 1: tab 0 shows the
        // entries whose temporada is "1".
        int tabPosition = season + 1;
        String jsonResponse = episodesJson;
        episodes = new ArrayList<>();

        try {
            JsonObject root_object = JsonParser.parseString(jsonResponse).getAsJsonObject();
            JsonArray index_array = root_object.getAsJsonArray("episodes");

            for (int i = 0; i < index_array.size(); i++) {
                JsonObject object = index_array.get(i).getAsJsonObject();
                String season_number = object.get("temporada").getAsString();
                // Matching is by exact string, so a temporada of "01" is not picked up by tab 0.
                if (String.valueOf(tabPosition).equals(season_number)) {

                    int totalEpisodes = i;
                    boolean nativeAdsEnabled = ShareUtils.interstitialLoaded;
                    // The check uses the entry's index in the whole JSON array, not the number of
                    // episodes kept so far. Matches at indexes 6 and 12 each get a null before
                    // them; a match at index 0 does not.
                    if (totalEpisodes % 6 == 0 && totalEpisodes != 0) {
                        episodes.add(null); // Add a null placeholder entry every 6 items
                    }
                    //pid, episodio, title, temporada, foto, enlaces
                   episodes.add(new Episode(root_object.get("post_title").getAsString(),
                           object.get("pid").getAsString(),
                           object.get("episodio").getAsString(),
                           object.get("title").getAsString(),
                           object.get("temporada").getAsString(),
                           object.get("foto").getAsString(),
                           object.get("enlaces").getAsJsonArray()
                    ));
                }
            }
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            recyclerView.setAdapter(new EpisodesAdapter(getActivity(), episodes));
            new AnimationTimer(this, 1000, 1000).start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return view;
    }
}
