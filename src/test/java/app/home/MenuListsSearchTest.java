/*
 * Robolectric tests for the screens reached from the home menu and search: the menu dialog's
 * entries, the genre picker, the paged AllPostActivity list, the favourites list and the search
 * dialog. They build on HomeScreenTest's helpers. tapMenu opens the menu and taps one entry, and
 * list starts an AllPostActivity from an intent and waits for its first page. postIds drops null
 * ad slots, so lists can be compared with plain id sequences from the server or from saved
 * favourites.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.selrano.peliculashdgratis.Activities.AllPostActivity;
import com.selrano.peliculashdgratis.Activities.MainActivity;
import com.selrano.peliculashdgratis.Activities.MoviesDetailActivity;
import com.selrano.peliculashdgratis.Activities.MyVideos;
import com.selrano.peliculashdgratis.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.TestSupport;
import app.ads.ShareUtils;
import app.model.MovieItem;

@RunWith(RobolectricTestRunner.class)
public class MenuListsSearchTest {

    @Before
    public void noAds() {
        ShareUtils.defaultNetwork = "none";
    }

    /** Opens the menu and taps the entry with the given id; returns the menu. */
    static Dialog tapMenu(MainActivity home, int entry) {
        home.menuButton.performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        menu.findViewById(entry).performClick();
        return menu;
    }

    /**
     * The adapter field is set once the first page has arrived; three more seconds of looper time
     * let the rows bind.
     */
    static AllPostActivity list(Intent intent) {
        AllPostActivity activity = Robolectric.buildActivity(AllPostActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> activity.adapter != null);
        HomeScreenTest.idle(3000);
        return activity;
    }

    static List<String> postIds(List<MovieItem> items) {
        List<String> ids = new ArrayList<>();
        for (MovieItem item : items) if (item != null) ids.add(item.id);
        return ids;
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        MainActivity home = HomeScreenTest.open();
        // Each row gives the view id tapped, the screen expected, the extra's name and its
        // expected value. The downloads entry goes to MyVideos under the key type; the others go
        // to AllPostActivity under postType.
        Object[][] entries = {{R.id.txt_peliculas, AllPostActivity.class, "postType", "movie"},
                {R.id.txt_series, AllPostActivity.class, "postType", "serie"},
                {R.id.txt_favoritos, AllPostActivity.class, "postType", "Favoritos"},
                {R.id.txt_descargas, MyVideos.class, "type", "downloads"}};
        for (Object[] entry : entries) {
            Dialog menu = tapMenu(home, (Integer) entry[0]);
            assertFalse(menu.isShowing());
            Intent next = HomeScreenTest.next(home, (Class<?>) entry[1]);
            assertEquals(entry[3], next.getStringExtra((String) entry[2]));
        }
        // The report entry and the social link entry both open the same external page with
        // ACTION_VIEW.
        for (int entry : new int[]{R.id.ln_report, R.id.ln_instagram}) {
            tapMenu(home, entry);
            Intent page = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals("https://www.instagram.com/example_account/", page.getDataString());
        }
        assertFalse(tapMenu(home, R.id.close_dialog).isShowing());
    }

    @Test
    public void genreListsOnlyThatGenresMovies() {
        MainActivity home = HomeScreenTest.open();
        // The genre entry dismisses the menu and opens a second dialog, whose list is filled once
        // the genres load.
        Dialog menu = tapMenu(home, R.id.txt_generos);
        assertFalse(menu.isShowing());
        Dialog genres = ShadowDialog.getLatestDialog();
        RecyclerView list = genres.findViewById(R.id.recycler_view_generos);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        HomeScreenTest.idle(2000);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The genre with no posts is left out; names come decoded.
        assertEquals(4, home.genres.size());
        assertEquals("Acción", home.genres.get(0).title);
        View action = HomeScreenTest.item(list, 0);
        assertEquals("Acción", ((TextView) action.findViewById(R.id.txt_title)).getText().toString());
        action.performClick();
        assertFalse(genres.isShowing());
        Intent next = HomeScreenTest.next(home, AllPostActivity.class);
        assertEquals("28", next.getStringExtra("generoId"));

        AllPostActivity movies = list(next);
        assertEquals("Películas", movies.titleText.getText().toString());
        assertEquals(Arrays.asList("104", "102"), postIds(movies.posts));
    }

    @Test
    public void pagingAddsPagesUntilOneComesBackEmpty() throws Exception {
        // The expected ids come from one request for up to 100 movies through TestSupport.call, so
        // the paged list can be compared with a single answer.
        JsonArray all = JsonParser.parseString(TestSupport.call("GET",
                "https://content.example/wp-json/wp/v2/lasts?pt=movie&posts_per_page=100", null)).getAsJsonArray();
        List<String> expected = new ArrayList<>();
        for (JsonElement post : all) expected.add(post.getAsJsonObject().get("pid").getAsString());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllPostActivity.class).putExtra("postType", "movie");
        AllPostActivity movies = list(intent);
        // The next page is asked for 500 ms after the list's end shows.
        TestSupport.waitFor(() -> {
            movies.moviesRecycler.scrollToPosition(movies.moviesRecycler.getAdapter().getItemCount() - 1);
            HomeScreenTest.idle(500);
            return movies.noMoreResults;
        });
        assertEquals(expected, postIds(movies.posts));
        // Each page of 30 holds a full-width ad slot before its 13th and 25th posts.
        int slots = 0;
        // A page with n posts gets (n − 1) / 12 slots: 13 posts give 1 and 25 give 2. For 65
        // posts, the pages hold 30, 30 and 5, giving 2 + 2 + 0 = 4 slots and 69 entries.
        for (int from = 0; from < expected.size(); from += 30) slots += (Math.min(30, expected.size() - from) - 1) / 12;
        assertEquals(expected.size() + slots, movies.posts.size());
        // page ends one past the number of filled pages: 65 posts give (65 + 29) / 30 = 3 pages,
        // and 3 + 1 = 4.
        assertEquals((expected.size() + 29) / 30 + 1, movies.page);
    }

    @Test
    public void favouritesListWhatWasSaved() {
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), MoviesDetailActivity.class).putExtra("postId", "103");
        // Post 103 is saved as a favourite through its details screen, and the favourites list
        // must then show it.
        MoviesDetailActivity movie = Robolectric.buildActivity(MoviesDetailActivity.class, detail).setup().get();
        TestSupport.waitFor(() -> movie.txt_post_title.length() > 0);
        movie.ln_favorito.performClick();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllPostActivity.class).putExtra("postType", "Favoritos");
        AllPostActivity favourites = list(intent);
        assertEquals("Favoritos", favourites.titleText.getText().toString());
        assertEquals(Arrays.asList("103"), postIds(favourites.posts));
        assertEquals("Risas en Marte", favourites.posts.get(0).title);
        HomeScreenTest.item(favourites.moviesRecycler, 0).performClick();
        Intent next = shadowOf(favourites).getNextStartedActivity();
        assertEquals(MoviesDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("postId"));
    }

    @Test
    public void searchListsMatchingTitlesOnly() {
        MainActivity home = HomeScreenTest.open();
        home.searchButton.performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        RecyclerView results = search.findViewById(R.id.recycler_view_search);
        EditText field = search.findViewById(R.id.editTextSearch);

        // Upper-case FARO matches only post 101's title, and the results are laid out in a
        // three-column grid.
        field.setText("FARO");
        search.findViewById(R.id.btn_search).performClick();
        TestSupport.waitFor(() -> results.getAdapter() != null);
        assertEquals(Arrays.asList("101"), postIds(home.extraPosts));
        assertEquals(3, ((GridLayoutManager) results.getLayoutManager()).getSpanCount());
        HomeScreenTest.item(results, 0).performClick();
        assertEquals("101", HomeScreenTest.next(home, MoviesDetailActivity.class).getStringExtra("postId"));

        field.setText("zzz");
        search.findViewById(R.id.btn_search).performClick();
        // A term with no match leaves the results adapter with zero items.
        TestSupport.waitFor(() -> results.getAdapter().getItemCount() == 0);

        // An empty term is sent as is and lists the newest posts of both kinds.
        field.setText("");
        search.findViewById(R.id.btn_search).performClick();
        TestSupport.waitFor(() -> results.getAdapter().getItemCount() > 0);
        assertEquals("202", home.extraPosts.get(0).id);
        assertEquals(View.VISIBLE, results.getVisibility());
    }
}
