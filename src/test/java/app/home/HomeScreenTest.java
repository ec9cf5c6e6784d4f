/*
 * Robolectric tests for the home screen. MainActivity fills four sections (slider, featured,
 * movies and series), and the helpers open it, wait until all four lists are non-empty, scroll
 * rows into existence, read the intents it starts and fake swipes. The tests check list contents
 * and order, including null ad slots and trailing tiles, and the taps that open each screen. They
 * also cover the featured preview dialog's timed steps and swipe handling, pull-to-refresh, hiding
 * of sections whose requests fail, and the rate dialog shown on back. MenuListsSearchTest reuses
 * open, idle, item and next.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.selrano.peliculashdgratis.Activities.AllPostActivity;
import com.selrano.peliculashdgratis.Activities.MainActivity;
import com.selrano.peliculashdgratis.Activities.MoviesDetailActivity;
import com.selrano.peliculashdgratis.Activities.SeriesDetailsActivity;
import com.selrano.peliculashdgratis.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.TestSupport;
import app.ads.ShareUtils;
import app.model.MovieItem;
import app.ui.listener.FeaturedErrorListener;
import app.ui.listener.FeaturedResponseListener;
import app.ui.listener.SectionErrorListener;
import app.ui.listener.SeriesErrorListener;
import app.ui.listener.SliderErrorListener;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Only the network default is reset here, since this class never changes defaultEnabled.
     */
    @Before
    public void noAds() {
        ShareUtils.defaultNetwork = "none";
    }

    /** Opens the home screen and waits until every section is filled and shown. */
    static MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForSections(activity);
        return activity;
    }

    /**
     * Returns once all four section lists hold at least one item, then idles three seconds so
     * adapters bind and views are shown. Refresh calls it again; the check still works there
     * because refresh replaces each list with a new object.
     */
    static void waitForSections(MainActivity a) {
        TestSupport.waitFor(() -> a.moviePosts.size() > 0 && a.seriesPosts.size() > 0
                && a.featuredPosts.size() > 0 && a.sliderPosts.size() > 0);
        idle(3000);
    }

    /**
     * Moves the paused main looper's clock forward by millis and runs every task due in that time,
     * so timed behaviour is tested without real waiting.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Null entries stay null, so the positions of ad slots and tiles show up in the compared
     * lists.
     */
    static List<String> ids(List<MovieItem> items) {
        List<String> ids = new ArrayList<>();
        for (MovieItem item : items) ids.add(item == null ? null : item.id);
        return ids;
    }

    /** The view at position, scrolled into view. */
    static View item(RecyclerView list, int position) {
        // Without the scroll and idle, an off-screen position has no holder and
        // findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent next(MainActivity activity, Class<?> screen) {
        // Takes the next started intent off the queue and fails unless it targets the given
        // screen; the intent is returned for extra checks.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Sends down, move and up events 10 ms apart, starting at (400, 400), passing through the
     * halfway point and ending shifted by dx, dy. For example, dx = -400 ends at x = 0, a fast
     * swipe to the left.
     */
    static void fling(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 400 + dx / 2, 400 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 400 + dx, 400 + dy, 0));
    }

    @Test
    public void sectionsShowServerDataAndTapsOpenTheirScreens() {
        MainActivity a = open();
        assertEquals(View.VISIBLE, a.scrollView.getVisibility());
        assertEquals(View.GONE, a.loadingAnimation.getVisibility());
        // Newest first; the slider gets an ad slot before every third post, each list a trailing tile.
        assertEquals(Arrays.asList("201", "105", "104", null, "102", "101"), ids(a.sliderPosts));
        // Featured holds five posts with no slot or tile, so its adapter count is 5. Series holds
        // two posts and a tile at index 2.
        assertEquals(Arrays.asList("202", "201", "104", "103", "101"), ids(a.featuredPosts));
        // Only the ends of the movie list are compared: positions 0–5 and 14–15, where 15 is the
        // trailing tile. The slider's six items are five posts plus one slot.
        assertEquals(Arrays.asList("105", "104", "103", "102", "101", "32"), ids(a.moviePosts).subList(0, 6));
        assertEquals(Arrays.asList("23", null), ids(a.moviePosts).subList(14, 16));
        assertEquals(Arrays.asList("202", "201", null), ids(a.seriesPosts));
        assertEquals("El Faro del Norte", a.moviePosts.get(4).title);
        assertEquals(6, a.sliderView.adapter.getItemCount());
        assertEquals(5, a.featuredRecycler.getAdapter().getItemCount());

        // Each tap checks that an item's type picks its screen. Slider 201 and series 202 open
        // series details, movie 104 opens movie details, and the tiles at movies 15 and series 2
        // open AllPostActivity with their postType.
        item(a.sliderView.recyclerView, 0).performClick();
        assertEquals("201", next(a, SeriesDetailsActivity.class).getStringExtra("postId"));
        item(a.moviesRecycler, 1).performClick();
        assertEquals("104", next(a, MoviesDetailActivity.class).getStringExtra("postId"));
        item(a.moviesRecycler, 15).performClick();
        assertEquals("movie", next(a, AllPostActivity.class).getStringExtra("postType"));
        item(a.seriesRecycler, 0).performClick();
        assertEquals("202", next(a, SeriesDetailsActivity.class).getStringExtra("postId"));
        item(a.seriesRecycler, 2).performClick();
        assertEquals("serie", next(a, AllPostActivity.class).getStringExtra("postType"));
    }

    @Test
    public void featuredPreviewAdvancesAndAnswersFlings() {
        MainActivity a = open();
        // Tapping featured index 1, post 201, a series, opens the preview. A timed step moves it
        // forward, a long left swipe steps forward, a long right swipe steps back, and an upward
        // swipe closes it and opens the item shown.
        item(a.featuredRecycler, 1).findViewById(R.id.img_item).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        TextView title = preview.findViewById(R.id.txt_title);
        TextView type = preview.findViewById(R.id.txt_type);
        View background = preview.findViewById(R.id.img_item_background);
        assertTrue(preview.isShowing());
        assertEquals(a.featuredPosts.get(1).title, title.getText().toString());
        assertEquals("Serie", type.getText().toString());

        // 10.1 s of looper time is enough for exactly one automatic step, from index 2's
        // predecessor 1 to index 2.
        idle(10100);
        assertEquals(a.featuredPosts.get(2).title, title.getText().toString());
        assertEquals("Pelicula", type.getText().toString());
        fling(background, -400, 0);
        assertEquals(a.featuredPosts.get(3).title, title.getText().toString());
        // Two right swipes go back from index 3 to index 1.
        fling(background, 400, 0);
        fling(background, 400, 0);
        assertEquals(a.featuredPosts.get(1).title, title.getText().toString());
        // A short swipe does nothing.
        fling(background, -100, 0);
        assertEquals(a.featuredPosts.get(1).title, title.getText().toString());
        fling(background, 0, -400);
        assertFalse(preview.isShowing());
        // The upward swipe was made while index 1 was shown, so series details opens for 201.
        assertEquals("201", next(a, SeriesDetailsActivity.class).getStringExtra("postId"));

        // Opened at the last item, the preview closes when its time is up.
        item(a.featuredRecycler, 4).findViewById(R.id.img_item).performClick();
        Dialog last = ShadowDialog.getLatestDialog();
        // At the last index (4), a left swipe has nothing to move to and the dialog stays open;
        // when the timed step then finds no next item, the dialog closes.
        fling(last.findViewById(R.id.img_item_background), -400, 0);
        assertTrue(last.isShowing());
        idle(10100);
        assertFalse(last.isShowing());
    }

    @Test
    public void featuredPreviewPassesAdSlotsAndStopsWhenClosed() {
        MainActivity a = open();
        // An ad slot after the tapped item: the slides step past it, both ways.
        a.featuredPosts.add(2, null);
        a.featuredRecycler.getAdapter().notifyDataSetChanged();
        item(a.featuredRecycler, 1).findViewById(R.id.img_item).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        TextView title = preview.findViewById(R.id.txt_title);
        idle(10100);
        assertEquals(a.featuredPosts.get(3).title, title.getText().toString());
        fling(preview.findViewById(R.id.img_item_background), 400, 0);
        assertEquals(a.featuredPosts.get(1).title, title.getText().toString());
        // Closed before its time is up, the preview moves on no more.
        preview.findViewById(R.id.close_dialog).performClick();
        assertFalse(preview.isShowing());
        // After close, idling past the delay leaves the title unchanged, so closing cancels the
        // pending step.
        idle(10100);
        assertEquals(a.featuredPosts.get(1).title, title.getText().toString());
    }

    @Test
    public void refreshLoadsTheSectionsAgain() throws Exception {
        MainActivity a = open();
        ArrayList<MovieItem> before = a.moviePosts;
        // SwipeRefreshLayout keeps its listener in the private field mListener, so reflection
        // reads it and calls onRefresh as a user's pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.swipeRefresh)).onRefresh();
        // Refresh hides the scroll view at once. After reloading, the movie list is a new object
        // that holds the same ids in the same order.
        assertEquals(View.GONE, a.scrollView.getVisibility());
        waitForSections(a);
        assertNotSame(before, a.moviePosts);
        assertEquals(ids(before), ids(a.moviePosts));
        assertEquals(View.VISIBLE, a.scrollView.getVisibility());
    }

    @Test
    public void failedOrUnreadableSectionsAreHidden() {
        MainActivity a = open();
        // What Volley hands each section's listeners when a request fails or answers no JSON.
        new FeaturedResponseListener(a).onResponse("<html>busy</html>");
        assertEquals(View.GONE, a.featuredContainer.getVisibility());
        assertEquals(View.VISIBLE, a.moviesContainer.getVisibility());
        new SectionErrorListener(a).onErrorResponse(new VolleyError());
        assertEquals(View.GONE, a.moviesContainer.getVisibility());
        assertEquals(View.VISIBLE, a.seriesContainer.getVisibility());
        new SeriesErrorListener(a).onErrorResponse(new VolleyError());
        assertEquals(View.GONE, a.seriesContainer.getVisibility());
        new SliderErrorListener(a).onErrorResponse(new VolleyError());
        assertEquals(View.GONE, a.sliderContainer.getVisibility());
        // Featured is made visible again so that its error listener's effect can be seen.
        a.featuredContainer.setVisibility(View.VISIBLE);
        new FeaturedErrorListener(a).onErrorResponse(new VolleyError());
        assertEquals(View.GONE, a.featuredContainer.getVisibility());
    }

    @Test
    public void backShowsTheRateDialog() {
        MainActivity a = open();
        // Back shows the rate dialog instead of finishing. Its three buttons are tried in turn:
        // close, rate and exit.
        a.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertFalse(a.isFinishing());
        rate.findViewById(R.id.close_rate_rate).performClick();
        assertFalse(rate.isShowing());

        // No review can be had here (no Play Store to bind), so the rate button opens the store page.
        shadowOf(a.getApplication()).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        a.onBackPressed();
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.btn_rate_rate).performClick();
        assertFalse(second.isShowing());
        // The store intent is not started at once, so the test waits until one is queued before
        // reading it.
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.selrano.peliculashdgratis", store.getDataString());

        a.onBackPressed();
        // Only the exit button finishes the activity, and it starts no other screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit_rate).performClick();
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
