/*
 * Binds posts to rows with a title and poster, and binds null entries to native ad rows. Tapping a
 * post opens MoviesDetailActivity when its type is "movie" and SeriesDetailsActivity otherwise,
 * passing the post id. The id goes through IntentLauncher when the network is google, through
 * AdManager's interstitial when it is facebook, and through a plain intent with a "postId" extra
 * for any other network. Ad rows load through IntentLauncher or NativeBannerAdManager for the same
 * two networks.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.NativeAdLayout;
import com.selrano.peliculashdgratis.Activities.MoviesDetailActivity;
import com.selrano.peliculashdgratis.Activities.SeriesDetailsActivity;
import com.selrano.peliculashdgratis.R;

import app.ads.AdManager;
import app.ads.NativeBannerAdManager;
import app.ads.ShareUtils;
import app.model.MovieItem;

import app.util.IntentLauncher;

import java.util.ArrayList;

public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * Shared by all instances and replaced by each constructor, so every adapter reads the most
     * recently passed list.
     */
    public static ArrayList<MovieItem> posts;

    public PostAdapter(Activity activity, ArrayList<MovieItem> posts) {
        this.activity = activity;
        PostAdapter.posts = posts;
    }

    @Override
    public int getItemCount() {
        // The count includes null ad slots.
        return posts.size();
    }

    // null entries are ad slots
    @Override
    public int getItemViewType(int position) {
        // 0 means a post row and 1 means an ad row; onCreateViewHolder chooses the layout by these
        // values.
        return posts.get(position) != null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PostHolder) {
            PostHolder postHolder = (PostHolder) holder;
            final MovieItem item = posts.get(position);
            // The type is captured at bind time, so a tap uses the type the row was bound with.
            final String type = item.type;
            postHolder.title.setText(item.title);
            // Loads the poster without cropping, using the launcher icon as placeholder and on
            // error.
            Glide.with(activity).load(item.image).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).error(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).into(postHolder.image);
            postHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the exact type "movie" leads to MoviesDetailActivity; any other type
                    // opens the series screen.
                    Class<?> targetClass = type.equals("movie") ? MoviesDetailActivity.class : SeriesDetailsActivity.class;
                    if(ShareUtils.defaultNetwork.equals("google")){
                        IntentLauncher.openActivity(activity, targetClass, item.id);
                    }else if(ShareUtils.defaultNetwork.equals("facebook")){
                        new AdManager(activity).showInterstitial(activity, targetClass, item.id);
                    }else{
                        // Used for any network other than google or facebook; it opens the screen
                        // directly with the post id.
                        Intent intent = new Intent(activity, targetClass);
                        intent.putExtra("postId", item.id);
                        activity.startActivity(intent);
                    }

                }
            });
        } else {
            // google shows the FrameLayout placeholder and hides the native container, facebook
            // does the reverse, and any other network leaves both views as they were.
            if(ShareUtils.defaultNetwork.equals("google")) {
                PostAdHolder adHolder = (PostAdHolder) holder;
                adHolder.adPlaceholder.setVisibility(View.VISIBLE);
                adHolder.adContainer.setVisibility(View.GONE);
                IntentLauncher.loadNativeAd(activity, adHolder.adPlaceholder);
            }else if(ShareUtils.defaultNetwork.equals("facebook")){
                PostAdHolder adHolder = (PostAdHolder) holder;
                adHolder.adPlaceholder.setVisibility(View.GONE);
                adHolder.adContainer.setVisibility(View.VISIBLE);
                NativeBannerAdManager.loadNativeBannerAd(activity, adHolder.adContainer);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            // Inflated without a parent, so the root's layout_ params are not applied; ad rows are
            // inflated against their parent.
            @SuppressLint("InflateParams") View view = View.inflate(activity, R.layout.item_post, null);
            holder = new PostHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episodes_native_banner, parent, false);
            holder = new PostAdHolder(view);
        }
        return holder;
    }

    /**
     * A view holder that knows the adapter it belongs to.
     */
    public interface ContextHost {
        /**
         * Returns the adapter that created the holder.
         */
        PostAdapter getOwner();
    }

    public class PostHolder extends RecyclerView.ViewHolder implements ContextHost {

        public TextView title;
        public ImageView image;
        public LinearLayout container;

        public PostHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
            image = itemView.findViewById(R.id.img_item);
            container = itemView.findViewById(R.id.item_post);
        }

        @Override
        public PostAdapter getOwner() {
            // Returns the enclosing instance, which an inner holder class can reach without a
            // stored field.
            return PostAdapter.this;
        }
    }

    public class PostAdHolder extends RecyclerView.ViewHolder {
        /**
         * The two ad containers are shown one at a time, according to the current network.
         */
        public FrameLayout adPlaceholder;
        public NativeAdLayout adContainer;

        public PostAdHolder(View itemView) {
            super(itemView);
            adPlaceholder = itemView.findViewById(R.id.fl_adplaceholder);
            adContainer = itemView.findViewById(R.id.native_banner_ad_container);
        }
    }

}
