/*
 * Lists movie posts as poster tiles, with a null entry rendered as an add-more tile that opens
 * AllPostActivity for movies. The list sits in a static field that each constructor overwrites and
 * through which every read goes, so all live instances show the latest list. A poster tap opens
 * MoviesDetailActivity for the post's id, through the route ShareUtils.defaultNetwork names at
 * click time.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrano.peliculashdgratis.Activities.AllPostActivity;
import com.selrano.peliculashdgratis.Activities.MoviesDetailActivity;
import com.selrano.peliculashdgratis.R;

import app.ads.AdManager;
import app.ads.ShareUtils;
import app.model.MovieItem;
import app.util.IntentLauncher;

import java.util.ArrayList;

public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * Example: if one adapter is built with list A and then another with list B, both bind from B,
     * and getItemCount on the first returns B's size.
     */
    public static ArrayList<MovieItem> posts;

    public SectionAdapter(Activity activity, ArrayList<MovieItem> posts) {
        this.activity = activity;
        SectionAdapter.posts = posts;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: for [m1, null], position 0 is a poster (type 0) and position 1 is the add-more
        // tile (type 1).
        return posts.get(position) != null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            // Inflated with no parent, so RecyclerView supplies default layout params for the row.
            // The add-more row below is inflated against parent with attachToRoot false, so its
            // XML layout params are kept.
            View itemView = View.inflate(activity, R.layout.item_post, null);
            holder = new PostViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_post_add_more, parent, false);
            holder = new AddMoreViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof PostViewHolder) {
            PostViewHolder viewHolder = (PostViewHolder) holder;
            final MovieItem post = posts.get(position);
            final String type = post.type;

            viewHolder.title.setText(post.title);
            // DATA caches the original downloaded image; the launcher foreground icon shows while
            // loading and when the load fails.
            Glide
                    .with(activity)
                    .load(post.image)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground))
                    .error(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground))
                    .into(viewHolder.image);

            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // defaultNetwork is read on each tap, so rows already on screen follow its
                    // current value. "google" uses IntentLauncher.openActivity, "facebook" a new
                    // AdManager's showInterstitial, and any other value a direct launch with the
                    // id under "postId".
                    if (ShareUtils.defaultNetwork.equals("google")) {
                        IntentLauncher.openActivity(activity, MoviesDetailActivity.class, post.id);
                    } else if (ShareUtils.defaultNetwork.equals("facebook")) {
                        AdManager adManager = new AdManager(activity);
                        adManager.showInterstitial(activity, MoviesDetailActivity.class, post.id);
                    } else {
                        Intent intent = new Intent(activity, MoviesDetailActivity.class);
                        intent.putExtra("postId", post.id);
                        activity.startActivity(intent);
                    }
                }
            });
        } else {
            AddMoreViewHolder viewHolder = (AddMoreViewHolder) holder;
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, AllPostActivity.class);
                    // The add-more tile ignores defaultNetwork and opens the full movie list
                    // directly.
                    intent.putExtra("postType", "movie");
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }


    public class PostViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public LinearLayout container;

        public PostViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
            image = itemView.findViewById(R.id.img_item);
            container = itemView.findViewById(R.id.item_post);
        }
    }

    public class AddMoreViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;

        public AddMoreViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.item_post);
        }
    }

}
