// Host part: stands in for the device's media store (its video table and media scanner) under Robolectric.
package host;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Indexes the video files under external storage when it starts, then keeps the index as the
 * device does: a scan broadcast (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE) adds a file that exists and
 * drops one that is gone, and a delete removes the rows and their files.
 */
public class MediaStoreProvider extends ContentProvider {
    static final String[] EXTENSIONS = {"mp4", "m4v", "mkv", "webm", "3gp"};
    static final String[] TYPES = {"video/mp4", "video/mp4", "video/x-matroska", "video/webm", "video/3gpp"};
    public SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT,"
                + " title TEXT, _size INTEGER, mime_type TEXT, duration INTEGER, date_added INTEGER)");
        scanTree(Environment.getExternalStorageDirectory());
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        filter.addDataScheme("file");
        getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                scan(new File(intent.getData().getPath()));
            }
        }, filter, Context.RECEIVER_EXPORTED);
        return true;
    }

    void scanTree(File dir) {
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                scanTree(file);
            } else {
                scan(file);
            }
        }
    }

    /** Returns the row id of the file, or -1 when it is no video on disk (its row is dropped). */
    long scan(File file) {
        String path = file.getAbsolutePath();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        int kind = dot < 0 ? -1 : Arrays.asList(EXTENSIONS).indexOf(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        if (!file.isFile() || kind < 0) {
            db.delete("video", "_data=?", new String[]{path});
            changed();
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("_display_name", name);
        values.put("title", name.substring(0, dot));
        values.put("_size", file.length());
        values.put("mime_type", TYPES[kind]);
        values.put("date_added", file.lastModified() / 1000);
        if (db.update("video", values, "_data=?", new String[]{path}) == 0) {
            db.insert("video", null, values);
        }
        changed();
        Cursor cursor = db.query("video", new String[]{"_id"}, "_data=?", new String[]{path}, null, null, null);
        try {
            cursor.moveToFirst();
            return cursor.getLong(0);
        } finally {
            cursor.close();
        }
    }

    void changed() {
        getContext().getContentResolver().notifyChange(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null);
    }

    static void checkUri(Uri uri) {
        if (!MediaStore.Video.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
            throw new IllegalArgumentException("Only " + MediaStore.Video.Media.EXTERNAL_CONTENT_URI + " is held here: " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        checkUri(uri);
        Cursor cursor = db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        checkUri(uri);
        return "vnd.android.cursor.dir/video";
    }

    /** Indexes the file named by _data, as a scan of it would. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        checkUri(uri);
        long id = scan(new File(values.getAsString(MediaStore.MediaColumns.DATA)));
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        checkUri(uri);
        List<String> paths = new ArrayList<>();
        Cursor cursor = db.query("video", new String[]{"_data"}, selection, selectionArgs, null, null, null);
        while (cursor.moveToNext()) {
            paths.add(cursor.getString(0));
        }
        cursor.close();
        for (String path : paths) {
            new File(path).delete();
            db.delete("video", "_data=?", new String[]{path});
        }
        changed();
        return paths.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        checkUri(uri);
        int count = db.update("video", values, selection, selectionArgs);
        changed();
        return count;
    }
}
