/*
 * Shows a list of folders as rows with a name, a count with a unit label and a thumbnail, and
 * opens the video list screen for the tapped folder. The constructor sorts the given list by
 * title, and getView binds one item per row, loading the thumbnail from a local file path and
 * attaching a click handler that passes the folder path and name on as extras.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrano.peliculashdgratis.Activities.VideoListActivity;
import com.selrano.peliculashdgratis.R;

import app.util.IntentLauncher;

import app.ads.PostInfo;
import app.ads.ShareUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FolderAdapter extends ArrayAdapter<PostInfo> {

    public String unitLabel;
    public Activity activity;

    /**
     * Sorts folderList in place, ignoring case, after handing it to the superclass, so the adapter
     * shows the sorted order; a null title in any item throws from the comparator.
     */
    public FolderAdapter(Activity activity, int textViewResourceId, ArrayList<PostInfo> folderList, String str) {
        super(activity, textViewResourceId, folderList);
        this.unitLabel = str;
        this.activity = activity;
        Collections.sort(folderList, new Comparator<PostInfo>() {
            @Override
            public int compare(PostInfo folder1, PostInfo folder2) {
                return folder1.title.compareToIgnoreCase(folder2.title);
            }
        });
        ArrayList<PostInfo> arrayList = new ArrayList();
        for (int i = 0; i < folderList.size(); i++) {
            arrayList.add(folderList.get(i));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PostInfo item = getItem(position);
        View view = LayoutInflater.from(activity).inflate(R.layout.item_files, parent, false);

        TextView folderName = view.findViewById(R.id.folder_name);
        TextView noOfVideos = view.findViewById(R.id.no_of_videos);
        TextView txtNew = view.findViewById(R.id.txt_new);
        ImageView imgIcon = view.findViewById(R.id.img_icon);
        LinearLayout container = view.findViewById(R.id.llFolderListItemContainer);

        folderName.setText(item.title);
        folderName.setSelected(true);

        // The unit gets an 's' only when the count is above one: with label "Video", a count of 3
        // shows "3 Videos", while 1 or 0 shows "1 Video" or "0 Video".
        String str = " " + this.unitLabel;
        if (item.position > 1) {
            str = str + "s";
        }
        RequestManager requestManager = Glide.with(activity);
        // actionType holds the thumbnail's file path here; a missing or unreadable file falls back
        // to the folder icon.
        File file = new File(item.actionType);
        RequestBuilder<?> requestBuilder = requestManager.asDrawable();
        requestBuilder = requestBuilder.load(file);
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.ic_folder)
                .error(R.drawable.ic_folder).into(imgIcon);
        noOfVideos.setText(item.position + str);

        // Runs on every bind, so scrolling a row back into view logs its folder again.
        IntentLauncher.logFolderListed(item.title);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.flagSet = false;
                Intent intent = new Intent(activity, VideoListActivity.class);
                intent.putExtra("FOLDER_PATH", item.postType);
                intent.putExtra("FOLDER_NAME", item.title);
                activity.startActivity(intent);
            }
        });
        return view;
    }
}
