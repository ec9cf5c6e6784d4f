/*
 * Robolectric tests that drive the download flow and the local video library. A download runs from
 * DownloadManager.startDownload into DownloadService, and the test waits until the service stops
 * itself before checking the written bytes, the completion notification and the folder list. Later
 * steps in the same test depend on what earlier steps left on disk and in the shadows, so a
 * refused download shows up as no newly started service plus a toast. The library test lays files
 * out on external storage, then checks MyVideos folder rows, VideoListActivity rows, the play
 * intent and the three row options through the helpers folders and chooseOption.
 */
package app.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selrano.peliculashdgratis.Activities.MyVideos;
import com.selrano.peliculashdgratis.Activities.VideoListActivity;
import com.selrano.peliculashdgratis.Activities.VideoViewActivity;
import com.selrano.peliculashdgratis.R;
import com.selrano.peliculashdgratis.Services.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import app.TestSupport;
import app.ads.DownloadManager;
import app.ads.ShareUtils;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * Read again at the end of the download through URL.openStream to get the expected bytes, so
     * this link must be served while the tests run.
     */
    static final String VIDEO = "https://content.example/video/101-0-1080p.mp4";
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void downloadsOnceIntoTheAppFolder() throws Exception {
        TestSupport.registerMediaStore();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadManager manager = new DownloadManager();
        manager.startDownload(activity, VIDEO, "movie", "Clip");
        // getNextStartedService removes the intent it returns, so each later assertNull only sees
        // starts made after this point.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());

        DownloadService service = Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1).get();
        // Waiting for stopSelf is what marks the end of the download; checking the file any
        // earlier could see it half written.
        TestSupport.waitFor(() -> shadowOf(service).isStoppedBySelf());
        byte[] served;
        try (InputStream in = new URL(VIDEO).openStream()) {
            served = in.readAllBytes();
        }
        // storagePath is filled in by startDownload, so the same manager instance is needed to
        // locate the written file.
        assertArrayEquals(served, Files.readAllBytes(new File(manager.storagePath).toPath()));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(app.getString(R.string.library_download_done),
                shadowOf(notifications).getNotification(1).extras.getString("android.text"));
        // The title given to startDownload becomes the folder row name, with a singular count for
        // one file.
        assertEquals("Clip|1 video", folders("downloads"));

        // The same title again: refused, the file kept.
        new DownloadManager().startDownload(activity, VIDEO, "movie", "Clip");
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(app.getString(R.string.you_have_already_download_video, "Clip"), ShadowToast.getTextOfLatestToast());
        // The length still equals the served size, so the refused second request did not truncate
        // or rewrite the first file.
        assertEquals(served.length, new File(manager.storagePath).length());

        // A title that climbs out of the app folder: nothing started, nothing made outside.
        File appFolder = new File(Environment.getExternalStorageDirectory(), ShareUtils.getAppTitle(activity));
        new DownloadManager().startDownload(activity, VIDEO, "movie", "../../Escape");
        assertNull(shadowOf(app).getNextStartedService());
        // Two parent steps from the title would land beside the app folder, so that is where an
        // Escape entry is looked for.
        assertFalse(new File(appFolder.getParentFile(), "Escape").exists());

        // While a download runs, another is refused.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, DownloadService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        new DownloadManager().startDownload(activity, VIDEO, "movie", "Other");
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(app.getString(R.string.you_are_downloading), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedDownloadLeavesNoFile() throws Exception {
        TestSupport.registerMediaStore();
        // DownloadManager may have made the file empty beforehand.
        File file = new File(app.getExternalFilesDir(null), "missing.mp4");
        assertTrue(file.createNewFile());
        // The action string and the extras keys must match what DownloadService reads: file_path
        // holds the directory and file_name the leaf name.
        Intent intent = new Intent(app, DownloadService.class).setAction("com.mydownload.action.START")
                .putExtra("downloadUrl", "https://content.example/video/999-0.mp4")
                .putExtra("file_path", file.getParent()).putExtra("file_name", file.getName()).putExtra("title", "missing");
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
        // The 999 link is expected to fail, and the empty file created above must be removed by
        // the service before it stops.
        TestSupport.waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertFalse(file.exists());
    }

    @Test
    public void libraryListsRenamesDeletesAndShowsProperties() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File folder = new File(Environment.getExternalStorageDirectory(), ShareUtils.getAppTitle(activity) + "/movies/Clip");
        folder.mkdirs();
        Files.write(new File(folder, "Clip.mp4").toPath(), new byte[2048]);
        Files.write(new File(folder, "Trailer.mp4").toPath(), new byte[10]);
        // This file sits outside the app folder, so it counts for the "videos" listing but not for
        // "downloads".
        File elsewhere = new File(Environment.getExternalStorageDirectory(), "Movies/home.mp4");
        elsewhere.getParentFile().mkdirs();
        Files.write(elsewhere.toPath(), new byte[10]);
        // The device's media store has already indexed what is on disk.
        TestSupport.registerMediaStore();

        // Rows are space separated as "name|count": the app folder's Clip holds 2 files and the
        // outside Movies folder holds 1.
        assertEquals("Clip|2 videos Movies|1 video", folders("videos"));
        assertEquals("Clip|2 videos", folders("downloads"));
        // A rotation keeps one list, the restored one.
        MyVideos turned = Robolectric.buildActivity(MyVideos.class, new Intent(app, MyVideos.class).putExtra("type", "videos")).setup().recreate().get();
        assertEquals(1, turned.getSupportFragmentManager().getFragments().size());

        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, new Intent(app, VideoListActivity.class)
                .putExtra("FOLDER_PATH", folder.getPath()).putExtra("FOLDER_NAME", "Clip")).setup().get();
        assertEquals(2, list.listView.getAdapter().getCount());
        // Row 0 is Clip.mp4 ahead of Trailer.mp4, and chooseOption below always works on row 0.
        View row = list.listView.getAdapter().getView(0, null, list.listView);
        assertEquals("Clip.mp4", ((TextView) row.findViewById(R.id.txt_video_name)).getText().toString());
        list.listView.performItemClick(row, 0, 0);
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the full file path in the "Url" extra.
        assertEquals(new File(folder, "Clip.mp4").getPath(), play.getStringExtra("Url"));

        // Properties
        chooseOption(list, 2);
        Dialog properties = ShadowDialog.getLatestDialog();
        assertEquals("Clip", ((TextView) properties.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals(folder.getPath(), ((TextView) properties.findViewById(R.id.file_location)).getText().toString());
        // 2048 bytes is formatted with the same Formatter call and context, so the check does not
        // depend on locale.
        assertEquals(android.text.format.Formatter.formatFileSize(list, 2048), ((TextView) properties.findViewById(R.id.file_size)).getText().toString());
        properties.findViewById(R.id.ok_button).performClick();
        assertFalse(properties.isShowing());

        // Rename: an empty name is refused and the dialog stays; a new name renames on disk and on screen.
        chooseOption(list, 0);
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(rename).getView();
        // Whitespace only counts as empty, so the positive button leaves the dialog open and the
        // file untouched.
        input.setText(" ");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(rename.isShowing());
        assertTrue(new File(folder, "Clip.mp4").exists());
        input.setText("Movie");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(rename.isShowing());
        assertTrue(new File(folder, "Movie.mp4").exists());
        assertFalse(new File(folder, "Clip.mp4").exists());
        // The list picks up the new name only after delayed main-looper work, so two seconds are
        // run before reading list.videos.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Movie.mp4", list.videos.get(0).fileName);

        // Delete, after its confirmation
        chooseOption(list, 1);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the confirmed deletion and the list refresh finish before
        // the file and the row count are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(folder, "Movie.mp4").exists());
        assertEquals(1, list.listView.getAdapter().getCount());
        assertEquals("Deleted: Movie.mp4", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the downloads screen with the given type and returns its rows as "folder|count". */
    String folders(String type) {
        // A new MyVideos is built on each call, so the rows reflect what is on disk right now.
        MyVideos screen = Robolectric.buildActivity(MyVideos.class, new Intent(app, MyVideos.class).putExtra("type", type)).setup().get();
        ListView folders = screen.findViewById(R.id.folderListView);
        StringBuilder rows = new StringBuilder();
        // A hidden folder list ends the loop at once, so a screen with no folders yields an empty
        // string.
        for (int i = 0; folders.getVisibility() == View.VISIBLE && i < folders.getAdapter().getCount(); i++) {
            View row = folders.getAdapter().getView(i, null, folders);
            rows.append(i > 0 ? " " : "").append(((TextView) row.findViewById(R.id.folder_name)).getText())
                    .append("|").append(((TextView) row.findViewById(R.id.no_of_videos)).getText());
        }
        return rows.toString();
    }

    /**
     * Opens the options menu of a freshly bound row 0, clicks the given entry in the latest alert
     * dialog, and idles so that entry's handler has run before the caller looks at the result.
     */
    void chooseOption(VideoListActivity list, int option) {
        list.listView.getAdapter().getView(0, null, list.listView).findViewById(R.id.txt_options).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
