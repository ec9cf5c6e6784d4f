/*
 * Shows one folder's videos as a list and runs per-file actions on them. onCreate reads
 * FOLDER_PATH and FOLDER_NAME, wires the back and row taps, then calls refreshList. refreshList
 * rebuilds videos from a media store query and sets a new adapter. showOptions records the chosen
 * file in filePath and fileName before offering rename, delete or properties.
 */
package com.selrano.peliculashdgratis.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selrano.peliculashdgratis.R;

import java.io.File;
import java.util.ArrayList;

import app.ads.FilePropertiesDialog;
import app.model.Record;
import app.ui.listener.DeleteFileListener;
import app.ui.listener.DismissClickListener;
import app.ui.listener.FileRenameListener;

/**
 * Lists the videos that the media store holds directly in FOLDER_PATH. A row plays its video; its
 * options button offers rename, delete and properties for it.
 */
public class VideoListActivity extends AppCompatActivity {
    public ListView listView;
    public TextView emptyMessage;
    /**
     * Row to scroll to after a refresh. It is only used when it lies between 1 and the last index.
     */
    public int scrollPosition = 0;
    public String folderPath;
    // The video the last options dialog was opened for.
    public String filePath;
    public String fileName;
    /**
     * Backs both the adapter and the row taps. refreshList replaces it with a new list rather than
     * clearing it.
     */
    public ArrayList<Record> videos = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // FOLDER_PATH must be present, because refreshList builds its query from it and compares
        // it with each file's parent.
        folderPath = getIntent().getStringExtra("FOLDER_PATH");
        ((TextView) findViewById(R.id.txt_folder_name)).setText(getIntent().getStringExtra("FOLDER_NAME"));
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        emptyMessage = findViewById(R.id.empty_message);
        listView = findViewById(R.id.video_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes videos directly, which holds because the adapter is built from
                // that same list.
                Record video = videos.get(position);
                Intent intent = new Intent(VideoListActivity.this, VideoViewActivity.class);
                intent.putExtra("Name", video.fileName);
                // The Url extra is the full path joined from folder and name, while Name and
                // file_name both get the bare file name.
                intent.putExtra("Url", new File(video.folderPath, video.fileName).getPath());
                intent.putExtra("file_name", video.fileName);
                startActivity(intent);
            }
        });
        refreshList();
    }

    public void refreshList() {
        videos = new ArrayList<>();
        // With folderPath /sdcard/Movies the pattern is /sdcard/Movies/%, and rows come back
        // ordered by DISPLAY_NAME. An underscore or percent sign inside folderPath also acts as a
        // LIKE wildcard.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME},
                MediaStore.MediaColumns.DATA + " like ?", new String[]{folderPath + "/%"},
                MediaStore.MediaColumns.DISPLAY_NAME);
        // The query may return null, so both the loop and the close below check for it.
        while (cursor != null && cursor.moveToNext()) {
            File file = new File(cursor.getString(0));
            // "like" also matches subfolders; only the folder's own files are listed.
            if (folderPath.equals(file.getParent()) && file.exists()) {
                Record video = new Record();
                video.fileName = cursor.getString(1);
                video.folderPath = folderPath;
                // The size is stored as display text, computed from the file's length on disk at
                // refresh time.
                video.size = Formatter.formatFileSize(this, file.length());
                videos.add(video);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // The empty message is recomputed on every refresh, so a refresh that finds nothing shows
        // it.
        emptyMessage.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setAdapter(new ArrayAdapter<Record>(this, R.layout.item_video, videos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled through convertView, and the options listener is set on every
                // bind so a reused row acts on its new record.
                View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_video, parent, false);
                final Record video = getItem(position);
                ((TextView) view.findViewById(R.id.txt_video_name)).setText(video.fileName);
                ((TextView) view.findViewById(R.id.txt_video_size)).setText(video.size);
                view.findViewById(R.id.txt_options).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOptions(video);
                    }
                });
                return view;
            }
        });
        // The scroll row is restored only when it still exists in the new list, so 5 with three
        // videos is ignored.
        if (scrollPosition > 0 && scrollPosition < videos.size()) {
            listView.setSelection(scrollPosition);
        }
    }

    public void showOptions(final Record video) {
        // DeleteFileListener is given nothing but this activity, so the chosen file is recorded
        // here before any action is offered.
        filePath = new File(video.folderPath, video.fileName).getPath();
        fileName = video.fileName;
        String[] options = {getString(R.string.library_rename), getString(R.string.library_delete), getString(R.string.library_properties)};
        new AlertDialog.Builder(this).setTitle(fileName).setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which follows the options array: 0 is rename, 1 is delete and any other index is
                // properties.
                if (which == 0) {
                    showRename();
                } else if (which == 1) {
                    new AlertDialog.Builder(VideoListActivity.this)
                            .setMessage(getString(R.string.library_delete_confirm, fileName))
                            .setPositiveButton(R.string.library_delete, new DeleteFileListener(VideoListActivity.this))
                            .setNegativeButton(R.string.library_cancel, new DismissClickListener(VideoListActivity.this))
                            .show();
                } else {
                    new FilePropertiesDialog(VideoListActivity.this, video);
                }
            }
        }).show();
    }

    public void showRename() {
        // The name is edited without its extension, which the rename keeps.
        String oldName = fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf(".")) : fileName;
        EditText input = new EditText(this);
        input.setText(oldName);
        // Both buttons are built with null listeners. The positive one is replaced after show,
        // while Cancel keeps the dialog's default dismiss.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.library_rename).setView(input)
                .setPositiveButton(R.string.library_rename, null)
                .setNegativeButton(R.string.library_cancel, null)
                .create();
        dialog.show();
        // Set after show so that a refused name keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new FileRenameListener(this, input, oldName, dialog));
    }
}
