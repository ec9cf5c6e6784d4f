/*
 * Lists series posts as poster tiles in a RecyclerView, with a null entry in the list rendered as
 * an add-more tile. getItemViewType marks the null slots and onCreateViewHolder builds the
 * matching holder. onBindViewHolder then either loads the title and poster or wires the tile to
 * AllPostActivity for series. A poster tap opens SeriesDetailsActivity for the post's id by one of
 * three routes, picked from ShareUtils.defaultNetwork at click time.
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
import com.selrano.peliculashdgratis.Activities.SeriesDetailsActivity;
import com.selrano.peliculashdgratis.R;

import app.ads.AdManager;
import app.ads.ShareUtils;
import app.model.MovieItem;
import app.util.IntentLauncher;

import java.util.ArrayList;

public class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * Not copied: the adapter shares the caller's ArrayList, so changes made there show once the
     * caller notifies the adapter.
     */
    public ArrayList<MovieItem> posts;

    public MovieAdapter(Activity activity, ArrayList<MovieItem> posts) {
        this.activity = activity;
        this.posts = posts;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the add-more marker. Example: for [a, b, null], positions 0 and 1 become
        // posters (type 0) and position 2 becomes the add-more tile (type 1).
        return posts.get(position) != null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            // Inflated with no parent, so RecyclerView gives the row default layout params. The
            // add-more row is inflated against parent with attachToRoot false, so its XML layout
            // params are kept and RecyclerView attaches it later.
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
                    // defaultNetwork is read on every tap, not at bind time, so a change to it
                    // affects rows already on screen. "google" goes through
                    // IntentLauncher.openActivity, "facebook" through a new AdManager's
                    // showInterstitial, and any other value starts the screen directly with the id
                    // under "postId".
                    if (ShareUtils.defaultNetwork.equals("google")) {
                        IntentLauncher.openActivity(activity, SeriesDetailsActivity.class, post.id);
                    } else if (ShareUtils.defaultNetwork.equals("facebook")) {
                        AdManager adManager = new AdManager(activity);
                        adManager.showInterstitial(activity, SeriesDetailsActivity.class, post.id);
                    } else {
                        Intent intent = new Intent(activity, SeriesDetailsActivity.class);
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
                    // The add-more tile always opens the full series listing, with no
                    // defaultNetwork check, whatever position it occupies.
                    intent.putExtra("postType", "serie");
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
