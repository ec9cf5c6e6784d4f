/*
 * Downloads one file per start command. onStartCommand checks the action, builds the target file
 * from the extras, shows a 0% notification keyed by startId and runs download on a new thread.
 * That thread streams the bytes into the file and posts each change in percentage back to the
 * main-thread handler, then posts finish. finish scans or deletes the file, replaces the
 * notification with a done or failed one and stops that startId. Because the notification id is
 * the startId, several downloads keep separate notifications.
 */
package com.selrano.peliculashdgratis.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.selrano.peliculashdgratis.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads downloadUrl into file_path/file_name on a worker thread, with its progress in a
 * notification, then makes the file known to the media store and stops. A failed download leaves
 * no file behind.
 */
public class DownloadService extends Service {
    /**
     * One channel carries both the progress and the result notifications; onCreate creates it on
     * API 26 and later, where notifications need a channel.
     */
    public static final String CHANNEL_ID = "downloads";
    public Handler handler;
    public NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.library_channel), NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent or any other action stops just this start and downloads nothing;
        // START_NOT_STICKY means no restart with a null intent after the process is killed.
        if (intent == null || !"com.mydownload.action.START".equals(intent.getAction())) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String url = intent.getStringExtra("downloadUrl");
        final File file = new File(intent.getStringExtra("file_path"), intent.getStringExtra("file_name"));
        final String title = intent.getStringExtra("title");
        showProgress(startId, title, 0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, file, title, startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    public void download(String url, final File file, final String title, final int startId) {
        // The flag stays false when any IOException is thrown, so finish then deletes the partial
        // file.
        boolean complete = false;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                // getContentLength gives -1 when the server sends no length.
                long total = connection.getContentLength();
                long done = 0;
                // This starts at 0 to match the first notification, so nothing is posted until 1%
                // is reached, or -1 when the size is unknown.
                int shown = 0;
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // -1 while the size is unknown: the bar then runs without a percentage.
                    final int percent = total > 0 ? (int) (done * 100 / total) : -1;
                    // Posting only on change caps the updates at about 101 for a known size; for
                    // example, 20000 of 2000000 bytes is the first post, at 1%.
                    if (percent != shown) {
                        shown = percent;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                showProgress(startId, title, percent);
                            }
                        });
                    }
                }
                // With a known size, every byte must arrive: 1000 of 1000 is complete, 900 of 1000
                // is not, and with an unknown size any clean end counts.
                complete = total <= 0 || done == total;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Log.e("DownloadService", "download failed: " + url, e);
        }
        // A final copy so the runnable can capture the result.
        final boolean ok = complete;
        handler.post(new Runnable() {
            @Override
            public void run() {
                finish(file, title, startId, ok);
            }
        });
    }

    /**
     * A negative percent gives an indeterminate bar at 0; reusing startId as the id replaces the
     * previous notification instead of adding one.
     */
    public void showProgress(int startId, String title, int percent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setProgress(100, Math.max(percent, 0), percent < 0);
        notificationManager.notify(startId, builder.build());
    }

    /**
     * Runs on the main thread through handler, after the worker has closed the file.
     */
    public void finish(File file, String title, int startId, boolean ok) {
        if (ok) {
            // The media scanner picks the file up, as FileRenameListener has it do for a rename.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } else {
            file.delete();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(ok ? android.R.drawable.stat_sys_download_done : android.R.drawable.stat_notify_error)
                .setContentTitle(title)
                .setContentText(getString(ok ? R.string.library_download_done : R.string.library_download_failed))
                .setAutoCancel(true);
        notificationManager.notify(startId, builder.build());
        // stopSelf(startId) stops the service only if no later start has arrived, so other
        // downloads keep running.
        stopSelf(startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
