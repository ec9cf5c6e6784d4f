/*
 * Lists, in a ListView, the folders that hold videos from the MediaStore video table, with a file
 * count and one file path per folder. Type "downloads" limits the query to paths that contain the
 * app title; any other type lists all videos. loadFiles rebuilds the list on creation, on every
 * resume, after a pull-to-refresh and when request 1002 returns OK. It restores the scroll
 * position saved in onPause.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selrano.peliculashdgratis.R;

import app.adapter.FolderAdapter;
import app.ads.ShareUtils;
import app.ads.PostInfo;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;

public class FilesFragment extends Fragment {

    public static final int DEFAULT_POSITION = 0;
    public Cursor cursor;
    public int fileCount = 0;
    public ListView listView;
    public int scrollPosition = 0;
    public String type;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.app_name));
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        getActivity().getIntent().getExtras();
        // Without a type argument the fragment lists all videos; getArguments must not be null.
        type = getArguments().getString("type", "videos");
        final SharedPreferences prefs = getActivity().getSharedPreferences("YOUR_PREF_NAME", Context.MODE_PRIVATE);
        int snowDensity = prefs.getInt("SNOW_DENSITY", 0);
        listView = rootView.findViewById(R.id.folderListView);

        Log.e("type", type);
        // onResume follows this call on first display, so the list loads twice at that point.
        loadFiles();
        SwipeRefreshLayout finalSwipeRefreshLayout = rootView.findViewById(R.id.swiperefresh);
        finalSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Reloads after a fixed 2000 ms delay and stops the spinner at the same moment.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finalSwipeRefreshLayout.setRefreshing(false);
                        FilesFragment.this.loadFiles();

                    }
                }, 2000);
            }
        });
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved here and applied by loadFiles after the next reload.
        scrollPosition = listView.getFirstVisiblePosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFiles();
    }

    public final void loadFiles() {
        System.gc();
        Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        boolean isDownloads = type.equals("downloads");
        // The previous load's cursor is closed before a new one is opened.
        if (cursor != null) {
            getActivity().stopManagingCursor(cursor);
            cursor.close();
        }
        // The LIKE argument wraps the app title in % wildcards, so a path that contains it
        // anywhere matches. No sort order is given, so rows come in the provider's default order.
        cursor = isDownloads ? getActivity().managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DURATION}, MediaStore.MediaColumns.DATA + " like "
                + "? ", new String[]{"%" + ShareUtils.getAppTitle(getActivity()) + "%"}, null) : getActivity().managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DURATION}, null, null, null);
        // Holds the row count of the latest query, or 0 when the query returns null.
        fileCount = cursor != null ? cursor.getCount() : 0;
        ArrayList<PostInfo> arrayList = new ArrayList<>();
        if (cursor != null && fileCount > 0) {
            while (cursor.moveToNext()) {
                PostInfo postInfo = new PostInfo();
                String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                // Strips "/" plus the display name from the full path to get the folder. For
                // example, "/sdcard/Movies/a.mp4" with the name "a.mp4" gives "/sdcard/Movies",
                // titled "Movies". replace removes every occurrence of that text, not only the
                // last.
                String folderPath = filePath.replace("/" + cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)), "");
                postInfo.postType = folderPath;
                postInfo.title = folderPath.substring(folderPath.lastIndexOf("/") + 1);
                // Scans every folder listed so far without stopping at a match; the loop ends only
                // when the iterator runs out.
                Iterator<PostInfo> it = arrayList.iterator();
                boolean folderListed = false;
                // Group videos by folder: count files and keep the latest path of an existing folder
                while (true) {
                    if (it.hasNext()) {
                        PostInfo next = it.next();

                        try {
                            // For a folder already listed, bumps its count and replaces its path
                            // with this file's, so the last file in cursor order wins. Any
                            // Exception from the check is ignored. Below API 26, which lacks
                            // Files, the folder is not checked on disk.
                            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Files.exists(Paths.get(postInfo.postType))) && next.postType.equals(postInfo.postType)) {
                                next.position++;
                                folderListed = true;
                                next.actionType = filePath;
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        // A new folder starts with the path of the file that found it.
                        postInfo.actionType = filePath;
                        break;
                    }
                }
                // New folders follow the same disk check as matches, so on API 26 and up a folder
                // missing from disk never appears.
                if (!folderListed) {
                    if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.O) {
                         if (Files.exists(Paths.get(postInfo.postType))) {
                            arrayList.add(postInfo);
                         }
                    }
                    else{
                        arrayList.add(postInfo);

                    }
                }
            }
        }
        TextView textView = (TextView) rootView.findViewById(R.id.empty_message);
        new ArrayList<>();
        // With no folders, the list is hidden and the empty message is shown. The old adapter
        // stays in place and the scroll position is not applied.
        if (arrayList.size() <= 0) {
            listView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            return;
        }
        textView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

            // Each load builds fresh PostInfo objects, so counts do not carry over between loads.
            listView.setAdapter(new FolderAdapter(getActivity(), R.layout.item_files, arrayList, "video"));

        int i6 = scrollPosition;
        // A saved position of 0 needs no call. A position at or past the new folder count is
        // ignored: saved 5 with 3 folders is not applied.
        if (i6 > 0 && i6 < arrayList.size()) {
            listView.setSelection(scrollPosition);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 1002 with RESULT_OK triggers a reload. The current scroll position is
        // saved first so the reload keeps it.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            scrollPosition = listView.getFirstVisiblePosition();
            loadFiles();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
