/*
 * Exercises the server-picking screen under Robolectric: open starts SelectServersActivity with
 * the post extras and returns once its server list is bound and the loading overlay is hidden,
 * rows flattens the listed servers, tap clicks one row and waits for the quality dialog to end in
 * either a quality list or the report layout, and qualities reads that list back. Two statics are
 * shared with the app: ShareUtils.defaultNetwork, which is set back to facebook after every test,
 * and EpisodesAdapter.episodes, which a serie test must fill before calling open. Reports are
 * checked by reading them back from the report server's __reports endpoint, which is first cleared
 * with DELETE.
 */
package app.servers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrano.peliculashdgratis.Activities.SelectServersActivity;
import com.selrano.peliculashdgratis.Activities.VideoViewActivity;
import com.selrano.peliculashdgratis.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.TestSupport;
import app.adapter.EpisodesAdapter;
import app.adapter.QualityAdapter;
import app.ads.ShareUtils;
import app.model.Episode;
import app.model.NameValue;
import app.model.ServerItem;

@RunWith(RobolectricTestRunner.class)
public class ServersTest {
    /**
     * Prefix of the expected quality links; the tests append an id and a quality, as in VIDEO +
     * "101-0-720p.mp4".
     */
    static final String VIDEO = "https://content.example/video/";

    @After
    public void resetNetwork() {
        // defaultNetwork is static, so a value set by playHandsOnTheChosenLinkOnEveryNetworkPath
        // would otherwise carry into the next test.
        ShareUtils.defaultNetwork = "facebook";
    }

    /**
     * position is the index into EpisodesAdapter.episodes when postType is serie; for a movie the
     * tests pass 0. setup() runs create, start and resume, so loading has begun before the wait.
     */
    static SelectServersActivity open(String postType, String postId, String action, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectServersActivity.class)
                .putExtra("postType", postType).putExtra("postId", postId).putExtra("actionType", action)
                .putExtra("postTitle", "Los Vecinos 2X1").putExtra("position", position);
        SelectServersActivity activity = Robolectric.buildActivity(SelectServersActivity.class, intent).setup().get();
        // The adapter is attached only once the server list has arrived, so polling for it waits
        // out the load.
        TestSupport.waitFor(() -> activity.recyclerView.getAdapter() != null);
        // Runs main-looper work posted within the next two seconds of fake time, such as hiding
        // the loading overlay, which is checked next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, activity.rl_loading.getVisibility());
        return activity;
    }

    static List<String> rows(SelectServersActivity activity) {
        List<String> rows = new ArrayList<>();
        for (ServerItem s : activity.servers) rows.add(s.title + " " + s.quality + " " + s.url.replaceAll(".*[=/]", ""));
        return rows;
    }

    /** Taps row i; returns the quality dialog once its answer (or failure) has arrived. */
    static Dialog tap(SelectServersActivity activity, int i, boolean redirect) throws IOException {
        // Row i must already be laid out; otherwise the view holder is null and the click throws.
        activity.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
        // The click opens the quality dialog, so the latest dialog is that one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (redirect) {
            // Robolectric's WebView loads no page: follow its redirect and hand it to the client.
            WebView web = dialog.findViewById(R.id.webviewDecode);
            // Requests the URL the WebView was last told to load, with redirects turned off, so
            // the 302 itself and its Location header can be read.
            HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
            c.setInstanceFollowRedirects(false);
            assertEquals(302, c.getResponseCode());
            // Hands the Location to the client, as a WebView would do when the redirect arrives.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, c.getHeaderField("Location"));
        }
        RecyclerView list = dialog.findViewById(R.id.recycler_view_dialog);
        View report = dialog.findViewById(R.id.ln_report);
        // Either the qualities arrived and the adapter is set, or the link failed and the report
        // layout shows; both end the wait.
        TestSupport.waitFor(() -> list.getAdapter() != null || report.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return dialog;
    }

    static List<String> qualities(Dialog dialog) {
        // Asserts the success layout first: items shown, report and loading animation hidden.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ln_items).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ln_report).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.animation_view).getVisibility());
        List<String> out = new ArrayList<>();
        RecyclerView list = dialog.findViewById(R.id.recycler_view_dialog);
        // Each NameValue holds the quality label in value and the link in name, so an entry reads
        // like "720p " + VIDEO + "101-0-720p.mp4".
        for (NameValue n : ((QualityAdapter) list.getAdapter()).servers) out.add(n.value + " " + n.name);
        return out;
    }

    /**
     * Reads the whole body as UTF-8; an error status makes getInputStream throw IOException.
     */
    static String get(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The reports the replacement server has received. */
    static JsonArray reports() {
        // Wrapping the IOException lets the waitFor conditions call this without a checked
        // exception, and still fails the test if the list can't be read.
        try {
            return JsonParser.parseString(get("https://reports.example/__reports")).getAsJsonArray();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void movieServersAreTheTwoKindsBestQualityFirst() {
        // Data order: Florencia 1080p, Latam 720p, Latam 2 480p, Okru 1080p (another kind).
        SelectServersActivity activity = open("movie", "101", "play", 0);
        // Okru is another kind, so only three rows remain; the last part of each row is the link's
        // id as cut by rows().
        assertEquals(List.of("Florencia 1080p 101-0", "Latam 720p 101-1", "Latam 2 480p 101-2"), rows(activity));
        // The title comes from the loaded post, not from the "Los Vecinos 2X1" extra passed in.
        assertEquals("El Faro del Norte", activity.txt_post_title.getText().toString());
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        // No links at all: one placeholder row that opens nothing.
        SelectServersActivity empty = open("movie", "105", "play", 0);
        assertEquals(List.of("404 NOT FOUND ⚠ 0"), rows(empty));
        // The placeholder row has no click listener, so tapping it opens no dialog.
        assertFalse(empty.recyclerView.findViewHolderForAdapterPosition(0).itemView.hasOnClickListeners());
    }

    @Test
    public void unknownMovieShowsRetry() {
        // No title or position extras here; post 999 is not in the data, so loading fails.
        SelectServersActivity activity = Robolectric.buildActivity(SelectServersActivity.class,
                new Intent().putExtra("postType", "movie").putExtra("postId", "999").putExtra("actionType", "play")).setup().get();
        TestSupport.waitFor(() -> activity.ln_retry.getVisibility() == View.VISIBLE);
        // The loading text is replaced by the error string while the retry layout shows.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_loading_text), activity.txt_laoding.getText().toString());
    }

    @Test
    public void episodeServersComeFromItsOwnLinks() throws IOException {
        // Builds the episodes from the serie's JSON, taking the first two episodes with their
        // enlaces arrays.
        JsonObject serie = JsonParser.parseString(get(ShareUtils.getR2Url("serie/post-201"))).getAsJsonObject();
        ArrayList<Episode> episodes = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            JsonObject e = serie.getAsJsonArray("episodes").get(i).getAsJsonObject();
            episodes.add(new Episode(serie.get("post_title").getAsString(), e.get("pid").getAsString(), e.get("episodio").getAsString(),
                    e.get("title").getAsString(), e.get("temporada").getAsString(), e.get("foto").getAsString(), e.getAsJsonArray("enlaces")));
        }
        // The activity reads an episode's links from this static list, so it must be set before
        // open.
        EpisodesAdapter.episodes = episodes;
        // Episode 2's links: Florencia 720p, Latam 480p, Okru 720p (another kind).
        SelectServersActivity activity = open("serie", "", "play", 1);
        assertEquals(List.of("Florencia 720p 201-1-2-0", "Latam 480p 201-1-2-1"), rows(activity));
        // Tapping row 0 lists that link's own qualities, best first: 720p, 480p, 360p.
        assertEquals(List.of("720p " + VIDEO + "201-1-2-0-720p.mp4", "480p " + VIDEO + "201-1-2-0-480p.mp4",
                "360p " + VIDEO + "201-1-2-0-360p.mp4"), qualities(tap(activity, 0, false)));
    }

    @Test
    public void eachServerKindListsItsOwnQualities() throws IOException {
        // Row 0 gives a direct list of four qualities, row 1 the embed form, and row 2 a link
        // reached only through a redirect.
        SelectServersActivity activity = open("movie", "101", "play", 0);
        assertEquals(List.of("1080p " + VIDEO + "101-0-1080p.mp4", "720p " + VIDEO + "101-0-720p.mp4",
                "480p " + VIDEO + "101-0-480p.mp4", "360p " + VIDEO + "101-0-360p.mp4"), qualities(tap(activity, 0, false)));
        // The embed form is asked for as details.php.
        assertEquals(List.of("HD " + VIDEO + "101-1.mp4"), qualities(tap(activity, 1, false)));
        // Passing true makes tap follow the 302 by hand before it waits.
        Dialog redirected = tap(activity, 2, true);
        assertEquals(List.of("HD " + VIDEO + "101-2.mp4"), qualities(redirected));
        // A step of the redirect without a '#' marker keeps loading in the WebView.
        WebView web = redirected.findViewById(R.id.webviewDecode);
        String step = "https://damedamehoy.xyz/ir/step.php";
        // With no '#' the client does not take the URL as the final link but loads it, so it
        // becomes the last loaded URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, step);
        assertEquals(step, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void brokenLinksShowTheReportLayoutAndReachTheServer() throws IOException {
        // Clears earlier reports so the count below starts from zero.
        HttpURLConnection clear = (HttpURLConnection) new URL("https://reports.example/__reports").openConnection();
        clear.setRequestMethod("DELETE");
        assertEquals(200, clear.getResponseCode());
        // Neither of post 104's two links gives qualities.
        SelectServersActivity activity = open("movie", "104", "play", 0);
        for (int i = 0; i < 2; i++) {
            Dialog dialog = tap(activity, i, false);
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.ln_report).getVisibility());
            assertEquals(View.GONE, dialog.findViewById(R.id.ln_items).getVisibility());
        }
        // The test polls until both reports have arrived before reading them.
        TestSupport.waitFor(() -> reports().size() == 2);
        JsonArray reports = reports();
        // Reports are checked in tap order; each comment is the fixed prefix plus the failing
        // link.
        assertEquals("104", reports.get(0).getAsJsonObject().get("movie").getAsString());
        assertEquals("Esta Url No Funciona: https://backend.example/api/source/104-0", reports.get(0).getAsJsonObject().get("comments").getAsString());
        assertEquals("Esta Url No Funciona: https://damedamehoy.xyz/embed.php?v=104-1", reports.get(1).getAsJsonObject().get("comments").getAsString());
    }

    /** As the episode rows open it: postId "" and the links of EpisodesAdapter.episodes. */
    @Test
    public void deadEpisodeLinkIsReportedToo() throws Exception {
        // Same clearing as in the test above, done through TestSupport.
        TestSupport.call("DELETE", "https://reports.example/__reports", null);
        String dead = "https://damedamehoy.xyz/embed.php?v=201-9-9-0";
        JsonArray links = JsonParser.parseString("[{\"server\": \"Latam\", \"url\": \"" + dead
                + "\", \"quality\": \"480p\", \"lang\": \"Latino\"}]").getAsJsonArray();
        // One episode whose only link is dead; position 0 below selects it.
        EpisodesAdapter.episodes = new ArrayList<>(List.of(new Episode("Los Vecinos", "201-9-9", "9", "Falta", "9", VIDEO, links)));
        SelectServersActivity activity = open("serie", "", "play", 0);
        // The dead link shows the report layout, just as a movie link does.
        assertEquals(View.VISIBLE, tap(activity, 0, false).findViewById(R.id.ln_report).getVisibility());
        TestSupport.waitFor(() -> reports().size() > 0);
        JsonObject report = reports().get(0).getAsJsonObject();
        assertEquals("Esta Url No Funciona: " + dead, report.get("comments").getAsString());
    }

    @Test
    public void playHandsOnTheChosenLinkOnEveryNetworkPath() throws IOException {
        // Row 1 of post 101's first server is 720p, since its list runs 1080p, 720p, 480p, 360p.
        String link = VIDEO + "101-0-720p.mp4";
        for (String network : List.of("none", "google", "facebook")) {
            // Each pass runs the play path under a different network setting; @After sets it back.
            ShareUtils.defaultNetwork = network;
            SelectServersActivity player = open("movie", "101", "play", 0);
            RecyclerView list = tap(player, 0, false).findViewById(R.id.recycler_view_dialog);
            // Choosing a quality should start VideoViewActivity, whatever other screens the
            // network path opens first.
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(player).getNextStartedActivity();
            // Skips any other started screens; if no VideoViewActivity was started, started ends
            // as null and the next line fails.
            while (started != null && !started.getComponent().getClassName().equals(VideoViewActivity.class.getName()))
                started = shadowOf(player).getNextStartedActivity();
            // network is the failure message, so it names the path that broke.
            assertEquals(network, link, started.getStringExtra("Url"));
            // Name and file_name carry the loaded post title.
            assertEquals("El Faro del Norte", started.getStringExtra("Name"));
            assertEquals("El Faro del Norte", started.getStringExtra("file_name"));
        }
    }
}
