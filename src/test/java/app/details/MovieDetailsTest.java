/*
 * Robolectric tests for the movie details screen: each opens MoviesDetailActivity for a post id,
 * waits until the title is filled or the retry panel shows, then clicks its views and checks the
 * intents it starts, the tbl_fav rows it writes and the toasts it shows. The open and
 * assertServers helpers are shared by all three tests. The static ShareUtils defaults are reset
 * before every test, because one test switches defaultEnabled on and static fields persist from
 * test to test in the same JVM.
 */
package app.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;


import com.selrano.peliculashdgratis.Activities.MoviesDetailActivity;
import com.selrano.peliculashdgratis.Activities.SelectServersActivity;
import com.selrano.peliculashdgratis.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.TestSupport;
import app.ads.ShareUtils;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailsTest {

    /**
     * Without this reset, defaultEnabled = true from playNeedsASocialAppAndDownloadThePermission
     * would carry into whichever test runs next.
     */
    @Before
    public void noAds() {
        ShareUtils.defaultNetwork = "none";
        ShareUtils.defaultEnabled = false;
    }

    /**
     * Builds the activity with the postId extra and takes it through create, start and resume. The
     * wait ends on success (title text non-empty) or on failure (retry visible), so the same
     * helper serves the unknown-id test. The three extra seconds of looper time let delayed
     * main-thread work run before the asserts.
     */
    static MoviesDetailActivity open(String postId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoviesDetailActivity.class);
        MoviesDetailActivity activity = Robolectric.buildActivity(MoviesDetailActivity.class, intent.putExtra("postId", postId)).setup().get();
        TestSupport.waitFor(() -> activity.txt_post_title.length() > 0 || activity.ln_retry.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    /**
     * Checks that the intent targets SelectServersActivity and carries the three extras that
     * screen is given: postId, postType and actionType.
     */
    static void assertServers(Intent intent, String postId, String postType, String action) {
        assertEquals(SelectServersActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(postId, intent.getStringExtra("postId"));
        assertEquals(postType, intent.getStringExtra("postType"));
        assertEquals(action, intent.getStringExtra("actionType"));
    }

    @Test
    public void showsMovieAndRunsItsActions() {
        MoviesDetailActivity activity = open("101");
        assertEquals("El Faro del Norte", activity.txt_post_title.getText().toString());
        assertEquals("Una guardiana de faro descubre una señal que nadie más oye.", activity.txt_post_desc.getText().toString());
        assertEquals("Dirección: Ana Ruiz", activity.txt_post_direction.getText().toString());
        assertEquals("Cast: Luís Vega, Marta Sol", activity.txt_post_cast.getText().toString());
        assertEquals(View.GONE, activity.rl_loading.getVisibility());

        // Related titles open their own details.
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        // Related position 1 is expected to be post 105; the click goes to the item_post view
        // inside the row, not to the row itself.
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_post).performClick();
        Intent related = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoviesDetailActivity.class.getName(), related.getComponent().getClassName());
        assertEquals("105", related.getStringExtra("postId"));
        // Opening 105 builds a separate activity; the steps that follow still act on the first
        // one, whose related list must still hold two items.
        open("105");
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());

        // The first click inserts content_id 101 into tbl_fav with its title and type and fills
        // the heart; the second click deletes the row and restores the outline, so the button
        // toggles on whether the row exists.
        activity.ln_favorito.performClick();
        try (Cursor row = activity.databaseHelper.getReadableDatabase().rawQuery("SELECT content_title, content_type FROM tbl_fav WHERE content_id = ?", new String[]{"101"})) {
            assertTrue(row.moveToFirst());
            assertEquals("El Faro del Norte", row.getString(0));
            assertEquals("movie", row.getString(1));
        }
        assertEquals(R.drawable.ic_heart, shadowOf(activity.img_favorite.getDrawable()).getCreatedFromResId());
        activity.ln_favorito.performClick();
        assertFalse(activity.databaseHelper.contentExists("101", "tbl_fav"));
        assertEquals(R.drawable.ic_heart_outline, shadowOf(activity.img_favorite.getDrawable()).getCreatedFromResId());

        // Share starts a chooser that wraps the send intent; that intent's text holds the type and
        // the title.
        activity.ln_share.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("movie: El Faro del Norte"));

        // Without the app check, play and download are shown and open server choice.
        assertEquals(View.VISIBLE, activity.img_play.getVisibility());
        activity.ln_play.performClick();
        assertServers(shadowOf(activity).getNextStartedActivity(), "101", "movie", "play");
        // WRITE_EXTERNAL_STORAGE is granted first so that download goes straight to server choice
        // instead of to the permission request tested in the next test.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.ln_download.performClick();
        assertServers(shadowOf(activity).getNextStartedActivity(), "101", "movie", "download");
    }

    @Test
    public void playNeedsASocialAppAndDownloadThePermission() {
        // With defaultEnabled true and no matching package installed, play and download stay
        // hidden, and a click on play starts nothing.
        ShareUtils.defaultEnabled = true;
        MoviesDetailActivity activity = open("102");
        assertEquals(View.GONE, activity.img_play.getVisibility());
        assertEquals(View.GONE, activity.ln_download.getVisibility());
        activity.ln_play.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Installing the package does not change the screen that is already open; a fresh activity
        // is opened so the check runs again while that screen loads.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(app);
        activity = open("102");
        assertEquals(View.VISIBLE, activity.img_play.getVisibility());
        activity.ln_play.performClick();
        assertServers(shadowOf(activity).getNextStartedActivity(), "102", "movie", "play");

        // Without the storage permission download asks for it and opens nothing.
        activity.ln_download.performClick();
        // Without the permission, the click starts the system permission request with request code
        // 1. The test then answers by calling onRequestPermissionsResult itself with a denial,
        // which must show the denial toast.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied, You cannot use local drive .", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownMovieShowsRetryWhichLoadsAgain() {
        // Post 999 has no data, so loading fails: the retry panel shows, the animation and related
        // section are hidden, and the loading text switches to the error string.
        MoviesDetailActivity activity = open("999");
        assertEquals(View.VISIBLE, activity.ln_retry.getVisibility());
        assertEquals(View.GONE, activity.animation_view.getVisibility());
        assertEquals(View.GONE, activity.ln_related.getVisibility());
        assertEquals(activity.getString(R.string.error_loading_text), activity.txt_laoding.getText().toString());

        // Retry hides the panel and restores the loading text at once. The request then fails
        // again, the panel returns and rl_loading stays visible.
        activity.ln_retry.performClick();
        assertEquals(View.GONE, activity.ln_retry.getVisibility());
        assertEquals(activity.getString(R.string.cargando), activity.txt_laoding.getText().toString());
        TestSupport.waitFor(() -> activity.ln_retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.rl_loading.getVisibility());
    }
}
