/*
 * Shows search results as poster tiles and opens the detail screen for a tapped result, choosing
 * movie or series by the post's type. Results live in a static field written by each constructor,
 * so all instances read the list given to the latest one. Unlike the other post adapters here, it
 * launches the detail screen directly, with no check of ShareUtils.defaultNetwork.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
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
import com.selrano.peliculashdgratis.Activities.MoviesDetailActivity;
import com.selrano.peliculashdgratis.Activities.SeriesDetailsActivity;
import com.selrano.peliculashdgratis.R;

import app.model.MovieItem;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * Shared by all instances and replaced on each construction; every read below goes through it.
     */
    public static ArrayList<MovieItem> posts;

    public SearchAdapter(Activity activity, ArrayList<MovieItem> posts, Dialog dialog) {
        this.activity = activity;
        SearchAdapter.posts = posts;
    }

    @Override
    public int getItemViewType(int position) {
        // Non-null results are type 0 and get a PostViewHolder; null entries are type 1.
        return posts.get(position) != null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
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

        PostViewHolder viewHolder = (PostViewHolder) holder;
        final MovieItem post = posts.get(position);
        // Read at bind time and captured by the click listener, so the screen chosen follows the
        // type the post had when the row was bound.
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
                // Only "movie" selects MoviesDetailActivity; any other type opens
                // SeriesDetailsActivity, and the id always travels under "postId".
                Class classLoader = type.equals("movie") ? MoviesDetailActivity.class : SeriesDetailsActivity.class;
                Intent intent = new Intent(activity, classLoader);
                intent.putExtra("postId", post.id);
                activity.startActivity(intent);
            }
        });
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

        public AddMoreViewHolder(View itemView) {
            super(itemView);
            LinearLayout container = (LinearLayout) itemView.findViewById(R.id.item_post);
        }
    }

}
