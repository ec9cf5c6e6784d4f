/*
 * Robolectric tests for the paths that pass through ad code: post and slider rows, the waiting
 * dialog of IntentLauncher.openActivity, the app title used as the download folder, and a quality
 * row's download. ShareUtils.defaultNetwork picks the network for each loop pass, and resetNetwork
 * sets it back after every test. All tests run against a bare Activity and read started screens
 * and services from its shadow.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrano.peliculashdgratis.Activities.ContinueActivity;
import com.selrano.peliculashdgratis.Activities.MoviesDetailActivity;
import com.selrano.peliculashdgratis.Activities.SelectServersActivity;
import com.selrano.peliculashdgratis.Services.DownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.MovieSliderAdapter;
import app.adapter.PostAdapter;
import app.adapter.QualityAdapter;
import app.model.MovieItem;
import app.model.NameValue;
import app.util.IntentLauncher;

@RunWith(RobolectricTestRunner.class)
public class AdPathsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void resetNetwork() {
        // Sets the network back after each test, so the last value a test's loop leaves behind
        // does not carry into the next test.
        ShareUtils.defaultNetwork = "facebook";
    }

    /** The screens started since the last call, in the order they were started. */
    private List<Intent> started() {
        List<Intent> intents = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            // Each intent goes in front of those already taken, so the order they come out in is
            // reversed.
            intents.add(0, next);
        }
        return intents;
    }

    /**
     * A post row opens its detail screen with the post id, after the interstitial on the two ad
     * networks; an ad slot of the post list and of the slider hides when no ad fills.
     */
    @Test
    public void postListAndSliderOnEachNetwork() {
        for (String network : new String[]{"google", "facebook", "none"}) {
            ShareUtils.defaultNetwork = network;
            PostAdapter posts = new PostAdapter(activity, new ArrayList<>(Arrays.asList(
                    new MovieItem("Lluvia", "42", "movie", "https://content.example/none.jpg"), null)));
            RecyclerView parent = new RecyclerView(activity);
            parent.setLayoutManager(new LinearLayoutManager(activity));
            RecyclerView.ViewHolder row = posts.onCreateViewHolder(parent, posts.getItemViewType(0));
            posts.onBindViewHolder(row, 0);
            PostAdapter.PostAdHolder slot = (PostAdapter.PostAdHolder) posts.onCreateViewHolder(parent, posts.getItemViewType(1));
            posts.onBindViewHolder(slot, 1);
            MovieSliderAdapter slider = new MovieSliderAdapter(activity, new ArrayList<>(Arrays.asList((MovieItem) null)));
            MovieSliderAdapter.SliderViewHolder slide = (MovieSliderAdapter.SliderViewHolder) slider.getViewHolder(parent, slider.getItemViewType(0));
            slider.onBindViewHolder(slide, 0);
            ((PostAdapter.PostHolder) row).container.performClick();
            // Running the main looper lets the steps posted after the click start their screens.
            shadowOf(Looper.getMainLooper()).idle();

            List<Intent> started = started();
            // On this one network value a ContinueActivity starts ahead of the detail screen; it
            // is removed so the remaining checks are the same for all three.
            if (network.equals("facebook")) {
                assertEquals(ContinueActivity.class.getName(), started.remove(0).getComponent().getClassName());
            }
            assertEquals(network, 1, started.size());
            assertEquals(MoviesDetailActivity.class.getName(), started.get(0).getComponent().getClassName());
            assertEquals("42", started.get(0).getStringExtra("postId"));

            // The ad slots stay visible with "none" and hide on the two networks, where no ad
            // fills during the test.
            int slotState = network.equals("none") ? View.VISIBLE : View.GONE;
            assertEquals(network, slotState, slot.adPlaceholder.getVisibility());
            assertEquals(network, slotState, slot.adContainer.getVisibility());
            assertEquals(network, slotState, slide.adPlaceholder.getVisibility());
            assertEquals(network, slotState, slide.nativeBannerContainer.getVisibility());
        }
    }

    /** A waiting dialog covers the screen while the interstitial loads and closes once the next opens. */
    @Test
    public void postActionOpensServerChoiceWithAllExtras() {
        IntentLauncher.openActivity(activity, SelectServersActivity.class, "7", "serie", "download", "Ep 1", 3);
        // The dialog is already showing right after the call, before any screen has started.
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        assertTrue(started().isEmpty());

        // Running the posted steps starts the next screen and dismisses the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = started().get(0);
        assertEquals(SelectServersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("postId"));
        assertEquals("serie", next.getStringExtra("postType"));
        assertEquals("download", next.getStringExtra("actionType"));
        assertEquals("Ep 1", next.getStringExtra("postTitle"));
        assertEquals(3, next.getIntExtra("position", -1));
        assertFalse(waiting.isShowing());
        // The calling screen stays open, so going back returns to it.
        assertFalse(activity.isFinishing());
    }

    /** The download folder's name stays the same between calls and holds no path separator. */
    @Test
    public void appTitleIsStableAndPathSafe() {
        String title = ShareUtils.getAppTitle(activity);
        assertEquals(title, ShareUtils.getAppTitle(activity));
        // The title is "Cine " followed by exactly 32 lowercase hex digits, so it holds no
        // separator.
        assertTrue(title, title.matches("Cine [0-9a-f]{32}"));
    }

    /** A quality row's download hands on its link and lands in the post type's folder on every network. */
    @Test
    public void downloadGoesToThePostTypeFolderOnEveryNetwork() {
        String link = "https://content.example/video/101-0-720p.mp4";
        for (String network : new String[]{"none", "google", "facebook"}) {
            ShareUtils.defaultNetwork = network;
            QualityAdapter qualities = new QualityAdapter(activity, "download", "movie", "El Faro del Norte",
                    new ArrayList<>(Arrays.asList(new NameValue(link, "720p"))), new Dialog(activity));
            RecyclerView.ViewHolder row = qualities.onCreateViewHolder(new RecyclerView(activity), 0);
            qualities.onBindViewHolder(row, 0);
            row.itemView.performClick();
            // The click's posted steps must run before the service intent exists.
            shadowOf(Looper.getMainLooper()).idle();

            Intent service = shadowOf(activity).getNextStartedService();
            assertEquals(network, DownloadService.class.getName(), service.getComponent().getClassName());
            assertEquals(link, service.getStringExtra("downloadUrl"));
            String folder = service.getStringExtra("file_path");
            // The folder must end in the app title, then "movies" for the post type, then the post
            // title.
            assertTrue(network + ": " + folder, folder.endsWith(ShareUtils.getAppTitle(activity) + "/movies/El Faro del Norte"));
            // The next network finds no file from this one.
            new File(folder, service.getStringExtra("file_name")).delete();
        }
    }
}
