/*
 * Robolectric tests for the series details screen, which builds one tab and one EpisodesFragment
 * page per season. open returns the ActivityController so a test can take the activity through
 * pause, stop and destroy and then open it again. page finds a season's fragment among the
 * attached ones, and row scrolls that page's list so the wanted view holder exists. The tests
 * cover per-season lists with ad slots, how tabs and pager stay in step, play and download
 * intents, watched marks that outlive the activity, and favourites and sharing.
 */
package app.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.selrano.peliculashdgratis.Activities.SeriesDetailsActivity;
import com.selrano.peliculashdgratis.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.TestSupport;
import app.adapter.EpisodesAdapter;
import app.ads.ShareUtils;
import app.model.Episode;
import app.ui.EpisodesFragment;

@RunWith(RobolectricTestRunner.class)
public class SeriesDetailsTest {

    /**
     * Resets the static ShareUtils defaults so that values set by other test classes in the same
     * run cannot leak in.
     */
    @Before
    public void noAds() {
        ShareUtils.defaultNetwork = "none";
        ShareUtils.defaultEnabled = false;
    }

    /**
     * A tab exists only once the season data has arrived; three seconds of looper time then let
     * the pages attach and bind.
     */
    static ActivityController<SeriesDetailsActivity> open(String postId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesDetailsActivity.class);
        ActivityController<SeriesDetailsActivity> controller = Robolectric.buildActivity(SeriesDetailsActivity.class, intent.putExtra("postId", postId)).setup();
        TestSupport.waitFor(() -> controller.get().tabLayout.getTabCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return controller;
    }

    /**
     * Matches on the fragment's zero-based season field (page 0 holds episodes whose season is
     * "1"). Throwing AssertionError makes a missing page fail the test with the season in the
     * message.
     */
    static EpisodesFragment page(SeriesDetailsActivity activity, int season) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EpisodesFragment && ((EpisodesFragment) fragment).season == season) {
                return (EpisodesFragment) fragment;
            }
        }
        throw new AssertionError("no page for season " + season);
    }

    /**
     * RecyclerView creates holders only for laid-out positions, so the list is scrolled and the
     * looper idled 100 ms before the holder is read.
     */
    static View row(SeriesDetailsActivity activity, int season, int position) {
        page(activity, season).recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return page(activity, season).recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsOneTabAndOnePagePerSeason() {
        SeriesDetailsActivity activity = open("201").get();
        assertEquals("Los Vecinos", activity.titleText2.getText().toString());
        assertEquals("Un edificio, cinco familias.", activity.descriptionText.getText().toString());
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals("Temporada 2", activity.tabLayout.getTabAt(1).getText().toString());
        assertEquals(TabLayout.MODE_FIXED, activity.tabLayout.getTabMode());
        assertEquals(2, activity.viewPager.getAdapter().getCount());

        // Each page lists its own season; an ad slot stands before the 7th episode of the series.
        for (int season = 0; season < 2; season++) {
            // Null entries in page.episodes are ad slots and are skipped when counting.
            EpisodesFragment page = page(activity, season);
            int episodes = 0;
            for (Episode episode : page.episodes) {
                if (episode != null) {
                    assertEquals(String.valueOf(season + 1), episode.season);
                    episodes++;
                }
            }
            // Season 0 has 4 episodes and no slot. Season 1 has 3 episodes plus the slot before
            // its third episode, which is the seventh of the series (4 + 3), so both adapters
            // report 4 items.
            assertEquals(season == 0 ? 4 : 3, episodes);
            assertEquals(4, page.recyclerView.getAdapter().getItemCount());
            // The expected view type at position 2 equals the season index: type 0 for the
            // ordinary episode row in season 0, type 1 for the slot in season 1.
            assertEquals(season, page.recyclerView.getAdapter().getItemViewType(2));
            assertEquals(View.VISIBLE, page.recyclerView.getVisibility());
        }

        // Selecting tab 1 moves the pager, and moving the pager back selects tab 0 and updates
        // selectedTab, so the link works in both directions.
        activity.tabLayout.getTabAt(1).select();
        assertEquals(1, activity.viewPager.getCurrentItem());
        activity.viewPager.setCurrentItem(0);
        assertEquals(0, activity.tabLayout.getSelectedTabPosition());
        assertEquals(0, activity.selectedTab);
    }

    @Test
    public void episodeOpensServersWithItsLinksAndStaysViewed() {
        ActivityController<SeriesDetailsActivity> controller = open("201");
        SeriesDetailsActivity activity = controller.get();
        // The play intent passes the episode's index in the static EpisodesAdapter.episodes list
        // instead of the links themselves. The test resolves that index and checks that the links
        // there hold the marker this row's test data carries.
        row(activity, 0, 1).findViewById(R.id.ln_item).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("serie", intent.getStringExtra("postType"));
        assertEquals("play", intent.getStringExtra("actionType"));
        assertEquals("Los Vecinos 2X1", intent.getStringExtra("postTitle"));
        int position = intent.getIntExtra("position", -1);
        assertEquals(1, position);
        assertTrue(EpisodesAdapter.episodes.get(position).links.toString().contains("201-1-2"));
        // Season index 1, position 3 is the third episode, pushed from 2 to 3 by the ad slot; its
        // download icon starts an intent with actionType download.
        row(activity, 1, 3).findViewById(R.id.img_episode_download).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("download", intent.getStringExtra("actionType"));
        assertTrue(EpisodesAdapter.episodes.get(intent.getIntExtra("position", -1)).links.toString().contains("201-2-3"));

        // Marks row 0 as watched, then destroys the activity and opens a new one. The reopened row
        // 0 icon is tinted textColorPrimary while untouched row 2 keeps colorPrimary, both with
        // SRC_IN, so the mark is kept outside the activity.
        row(activity, 0, 0).findViewById(R.id.img_watched).performClick();
        controller.pause().stop().destroy();
        activity = open("201").get();
        int viewed = ContextCompat.getColor(activity, R.color.textColorPrimary);
        int notViewed = ContextCompat.getColor(activity, R.color.colorPrimary);
        assertEquals(new PorterDuffColorFilter(viewed, PorterDuff.Mode.SRC_IN), ((android.widget.ImageView) row(activity, 0, 0).findViewById(R.id.img_watched)).getColorFilter());
        assertEquals(new PorterDuffColorFilter(notViewed, PorterDuff.Mode.SRC_IN), ((android.widget.ImageView) row(activity, 0, 2).findViewById(R.id.img_watched)).getColorFilter());
    }

    @Test
    public void favouriteAndShare() {
        // Post 202's tab strip is scrollable, whereas post 201's is fixed.
        SeriesDetailsActivity activity = open("202").get();
        assertEquals(TabLayout.MODE_SCROLLABLE, activity.tabLayout.getTabMode());
        // Each click toggles the tbl_fav row for content_id 202 and swaps the heart drawable to
        // match.
        activity.favoriteLayout.performClick();
        assertTrue(activity.favoriteDb.contentExists("202", "tbl_fav"));
        assertEquals(R.drawable.ic_heart, shadowOf(activity.favoriteIcon.getDrawable()).getCreatedFromResId());
        activity.favoriteLayout.performClick();
        assertFalse(activity.favoriteDb.contentExists("202", "tbl_fav"));
        assertEquals(R.drawable.ic_heart_outline, shadowOf(activity.favoriteIcon.getDrawable()).getCreatedFromResId());

        // The chooser's wrapped send intent carries text with the type and this series' title.
        activity.shareLayout.performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("serie: Frontera Roja"));
    }
}
