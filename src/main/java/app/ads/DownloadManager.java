/*
 * Starts a background video download into a per-app folder on external storage, unless
 * DownloadService is already running or the target file already exists. It builds a path of the
 * form storage/app title/category plus "s"/title/title - app name.mp4. Canonical-path checks keep
 * that path and its folder inside storage/app title. It then creates the empty file and its
 * folders and passes the URL, folder and file name to DownloadService in a START intent. The
 * storagePath and fileName fields keep the values from the last call that set them.
 */
package app.ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.selrano.peliculashdgratis.R;
import com.selrano.peliculashdgratis.Services.DownloadService;

import java.io.File;
import java.io.IOException;

public class DownloadManager {
    public String storagePath;
    public String fileName;

    /**
     * categoryDir gets an "s" appended, so "movie" becomes "movies". postTitle serves as both the
     * folder name and the base of the file name.
     */
    public void startDownload(final Activity activity, String fileUrl, String categoryDir, String postTitle) {
        Log.e("ACTIONS", categoryDir+postTitle);
        categoryDir = categoryDir+"s";
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        boolean serviceRunning = false;
        // Running services are matched to DownloadService by class name. If it is found, only the
        // you_are_downloading toast is shown, so one download runs at a time.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (DownloadService.class.getName().equals(service.service.getClassName())) {
                serviceRunning = true;
                break;
            }
        }
        if(!serviceRunning) {
            storagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + ShareUtils.getAppTitle(activity) + "/"+categoryDir+"/" + postTitle + "/" + postTitle + " - " + activity.getResources().getString(R.string.app_name) + ".mp4";
            Log.i("STORAGE PATH", storagePath);
            File baseDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + ShareUtils.getAppTitle(activity));
            File targetDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + ShareUtils.getAppTitle(activity) + "/"+categoryDir+"/" + postTitle + "/");
            // Any path whose "..", or separators in the title or category resolve outside the app
            // folder is rejected, as is any canonicalisation error. The call then returns with
            // just a log line.
            if (!isInside(baseDir, new File(storagePath))
                    || !isInside(baseDir, targetDir)
                    || !isInside(baseDir, new File(targetDir, postTitle + ".mp4"))) {
                Log.e("STORAGE PATH", "Download path outside of app folder: " + storagePath);
                return;
            }
            // Only start a download when the video file doesn't exist yet
            File dir = new File(storagePath);
            // An existing file at storagePath counts as already downloaded; a toast naming
            // postTitle appears instead of a new download.
            if (!dir.exists()) {
                try {
                    // An empty file is created at storagePath first. An IOException is only
                    // printed, and the service is still started afterwards.
                    dir.getParentFile().mkdirs();
                    dir.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // dir now names the folder rather than the file. mkdirs runs only if that folder
                // is still missing after the parent creation above.
                dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + ShareUtils.getAppTitle(activity) + "/"+categoryDir+"/" + postTitle + "/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The service writes this name inside dir, so the file lands at storagePath, the
                // path checked above.
                fileName = new File(storagePath).getName();

                Intent downloadIntent = new Intent(activity, DownloadService.class);
                // file_path is the folder, while file_name and title both carry the bare file
                // name, such as "Title - App.mp4".
                downloadIntent.setAction("com.mydownload.action.START");
                downloadIntent.putExtra("downloadUrl", fileUrl);
                downloadIntent.putExtra("file_path", dir.toString());
                downloadIntent.putExtra("file_name", fileName);
                downloadIntent.putExtra("title", fileName);
                activity.startService(downloadIntent);
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.you_have_already_download_video, postTitle), Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.you_are_downloading), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The separator is appended before the prefix test, so a sibling such as /base2 is not counted
     * as inside /base, and base itself is not inside. An IOException during canonicalisation
     * counts as outside.
     */
    private static boolean isInside(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
}
