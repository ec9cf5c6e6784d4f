/*
 * Binds one season's episodes to rows showing a title, an episode number and a rounded thumbnail,
 * and binds ad rows for the null entries. An episode row has an eye icon that toggles a row in
 * DatabaseHelper and recolors itself. Tapping the row or the download icon first points the static
 * list back at this season. It then opens SelectServersActivity with a play or download action and
 * the row's position, through AdManager when the network is facebook and through a plain intent
 * otherwise. Ad rows load a native ad through IntentLauncher or NativeBannerAdManager, chosen by
 * ShareUtils.defaultNetwork.
 */
package app.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.facebook.ads.NativeAdLayout;
import com.selrano.peliculashdgratis.Activities.SelectServersActivity;
import com.selrano.peliculashdgratis.R;

import app.ads.AdManager;
import app.ads.NativeBannerAdManager;
import app.ads.ShareUtils;
import app.database.DatabaseHelper;
import app.model.Episode;

import app.util.IntentLauncher;

import java.util.ArrayList;

/**
 * Lists episodes with a viewed toggle kept in the "viewed_episodes" table; null entries are ad
 * slots. Each adapter lists its own season; the static list is the season whose episode was opened
 * last.
 */
public class EpisodesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for Glide requests, resources, colors and the intents that start SelectServersActivity.
     */
    public Activity activity;
    /**
     * Opened once per adapter and queried on every bind and every tap, so the icon color always
     * comes from the table and not from a cached flag.
     */
    public DatabaseHelper viewedStore;
    /**
     * Shared by all instances: each constructor and each row or download tap overwrites it, so it
     * points at whichever season was built or tapped most recently.
     */
    public static ArrayList<Episode> episodes;
    /**
     * This adapter's own list; counts, view types and binds all read it, so another adapter
     * replacing the static list does not change what this one shows.
     */
    public final ArrayList<Episode> seasonEpisodes;

    /**
     * Building a second adapter repoints the static list at once, before any tap, which is why
     * every tap handler assigns it again.
     */
    public EpisodesAdapter(Activity activity, ArrayList<Episode> episodes) {
        this.activity = activity;
        EpisodesAdapter.episodes = episodes;
        seasonEpisodes = episodes;
        viewedStore = new DatabaseHelper(activity);
    }

    @Override
    public int getItemCount() {
        // The count includes ad slots, so positions index straight into both lists.
        return seasonEpisodes.size();
    }

    // null entries are ad slots
    @Override
    public int getItemViewType(int position) {
        // 0 means an episode row and 1 means an ad row; onCreateViewHolder picks its layout by
        // these same numbers.
        return seasonEpisodes.get(position) != null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, which onCreateViewHolder chose from the view type for
        // this position.
        if (holder instanceof EpisodeHolder) {
            EpisodeHolder episodeHolder = (EpisodeHolder) holder;
            final Episode episode = seasonEpisodes.get(position);
            episodeHolder.name.setText(episode.title);
            // For episodeNumber 3 this shows "Episodio 3".
            episodeHolder.number.setText("Episodio "+episode.episodeNumber);
            // Caches the source data, center-crops and rounds the corners with a radius of 15, and
            // shows the launcher icon both while loading and on error.
            Glide.with(activity).load(episode.image).diskCacheStrategy(DiskCacheStrategy.DATA).transform(new CenterCrop(), new RoundedCorners(15)).placeholder(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).error(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground)).into(episodeHolder.icon);

            // Recolors on every bind because holders are recycled: textColorPrimary when the
            // episode id has a viewed_episodes row, colorPrimary when it does not.
            episodeHolder.watchedIcon.setColorFilter(viewedStore.contentExists(episode.id,"viewed_episodes")?ContextCompat.getColor(activity, R.color.textColorPrimary):ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            // Holds only content_id; this one object is reused by every insert from this row's
            // listeners.
            ContentValues values = new ContentValues();
            values.put("content_id", episode.id);
            episodeHolder.watchedIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks the table on each click, so repeated taps alternate between insert
                    // and delete even if another listener changed the row in the meantime.
                    if(!viewedStore.contentExists(episode.id,"viewed_episodes")){
                        viewedStore.insertValues(values,null,"viewed_episodes");
                        episodeHolder.watchedIcon.setColorFilter(ContextCompat.getColor(activity, R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
                    }else{
                        viewedStore.deleteContent(episode.id,"viewed_episodes");
                        episodeHolder.watchedIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    }
                }
            });

            // With defaultEnabled set, the navigation listeners are attached only after the
            // social-app check below passes; otherwise they are attached unconditionally in the
            // else branch.
            if(ShareUtils.defaultEnabled){
                // when enabled, the episode stays inert unless the check passes
                if(!ShareUtils.hasSocialApps(activity)){
                    // Returning ends the bind here, so on this pass neither the container listener
                    // nor the download icon's visibility and listener are set.
                    return;
                }
                episodeHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A row tap toggles the viewed state as well, so tapping an episode that
                        // is already viewed removes its row before navigating.
                        if(!viewedStore.contentExists(episode.id,"viewed_episodes")){
                            viewedStore.insertValues(values,null,"viewed_episodes");
                            episodeHolder.watchedIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                        }else{
                            viewedStore.deleteContent(episode.id,"viewed_episodes");
                            episodeHolder.watchedIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                        }

                        // SelectServersActivity reads the links from the static list by position.
                        episodes = seasonEpisodes;
                        // On the facebook network the same extras go to
                        // AdManager.showInterstitialWithExtras instead of a direct startActivity.
                        if (ShareUtils.defaultNetwork.equals("facebook")) {
                            // The title puts the episode before the season: for postTitle "Show",
                            // episode 3 and season 2 it is "Show 3X2".
                            new AdManager(activity).showInterstitialWithExtras(activity, SelectServersActivity.class,"","serie","play",episode.postTitle+" "+episode.episodeNumber+"X"+episode.season,position);

                        }else{
                            Intent intent = new Intent(activity, SelectServersActivity.class);
                            intent.putExtra("postId","");
                            // This position of 0 is replaced by the later put of the same key.
                            intent.putExtra("position",0);
                            intent.putExtra("postType","serie");
                            intent.putExtra("actionType","play");
                            intent.putExtra("postTitle",episode.postTitle+" "+episode.episodeNumber+"X"+episode.season);
                            // Extras keep one value per key, so this overrides the 0 above; the
                            // value is this row's index in the static list, counting ad slots.
                            intent.putExtra("position",position);
                            activity.startActivity(intent);

                        }
                    }
                });

                // Shown only on the paths that also attach its listener.
                episodeHolder.downloadIcon.setVisibility(View.VISIBLE);
                episodeHolder.downloadIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the download path skips the viewed toggle; it just repoints the
                        // static list and navigates with action "download".
                        episodes = seasonEpisodes;
                        if (ShareUtils.defaultNetwork.equals("facebook")) {
                            new AdManager(activity).showInterstitialWithExtras(activity, SelectServersActivity.class,"","serie","download",episode.postTitle+" "+episode.episodeNumber+"X"+episode.season,position);
                        }else{
                            Intent intent = new Intent(activity, SelectServersActivity.class);
                            intent.putExtra("postId","");
                            intent.putExtra("position",0);
                            intent.putExtra("postType","serie");
                            intent.putExtra("actionType","download");
                            intent.putExtra("postTitle",episode.postTitle+" "+episode.episodeNumber+"X"+episode.season);
                            intent.putExtra("position",position);
                            activity.startActivity(intent);

                        }
                    }
                });
            }else{
                // Same behavior as the branch above without the social-app check: toggle viewed,
                // repoint the static list, then open with action "play".
                episodeHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!viewedStore.contentExists(episode.id,"viewed_episodes")){
                            viewedStore.insertValues(values,null,"viewed_episodes");
                            episodeHolder.watchedIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorAccent), PorterDuff.Mode.SRC_IN);
                        }else{
                            viewedStore.deleteContent(episode.id,"viewed_episodes");
                            episodeHolder.watchedIcon.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                        }

                        episodes = seasonEpisodes;
                        if (ShareUtils.defaultNetwork.equals("facebook")) {
                            new AdManager(activity).showInterstitialWithExtras(activity, SelectServersActivity.class,"","serie","play",episode.postTitle+" "+episode.episodeNumber+"X"+episode.season,position);
                        }else{
                            Intent intent = new Intent(activity, SelectServersActivity.class);
                            intent.putExtra("postId","");
                            intent.putExtra("position",0);
                            intent.putExtra("postType","serie");
                            intent.putExtra("actionType","play");
                            intent.putExtra("postTitle",episode.postTitle+" "+episode.episodeNumber+"X"+episode.season);
                            intent.putExtra("position",position);
                            activity.startActivity(intent);
                        }
                    }
                });

                // Shown here unconditionally, unlike the branch above, where the early return can
                // skip it.
                episodeHolder.downloadIcon.setVisibility(View.VISIBLE);
                episodeHolder.downloadIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        episodes = seasonEpisodes;
                        if (ShareUtils.defaultNetwork.equals("facebook")) {
                            new AdManager(activity).showInterstitialWithExtras(activity, SelectServersActivity.class,"","serie","download",episode.postTitle+" "+episode.episodeNumber+"X"+episode.season,position);
                        }else{
                            Intent intent = new Intent(activity, SelectServersActivity.class);
                            intent.putExtra("postId","");
                            intent.putExtra("position",0);
                            intent.putExtra("postType","serie");
                            intent.putExtra("actionType","download");
                            intent.putExtra("postTitle",episode.postTitle+" "+episode.episodeNumber+"X"+episode.season);
                            intent.putExtra("position",position);
                            activity.startActivity(intent);
                        }
                    }
                });
            }
        } else {
            // For google, the FrameLayout placeholder is shown and the native container hidden;
            // facebook does the reverse. Any other network leaves both views as the layout or a
            // recycled bind left them.
            if(ShareUtils.defaultNetwork.equals("google")){
                // This cast holds because onCreateViewHolder builds an EpisodeAdHolder for view
                // type 1.
                EpisodeAdHolder adHolder = (EpisodeAdHolder) holder;
                adHolder.adPlaceholder.setVisibility(View.VISIBLE);
                adHolder.adContainer.setVisibility(View.GONE);
                IntentLauncher.loadNativeAd(activity, adHolder.adPlaceholder);

            }else if(ShareUtils.defaultNetwork.equals("facebook")){
                EpisodeAdHolder adHolder = (EpisodeAdHolder) holder;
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
            // Inflating with a null root drops the layout_ params of the item's root view; the ad
            // row below is inflated against its parent and keeps them.
            View view = View.inflate(activity, R.layout.item_episode, null);
            holder = new EpisodeHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episodes_native_banner, parent, false);
            holder = new EpisodeAdHolder(view);
        }
        return holder;
    }

    /**
     * Looks up its views once, so each bind only fills and wires them.
     */
    public class EpisodeHolder extends RecyclerView.ViewHolder {
        public TextView name, number;
        public ImageView icon, downloadIcon,watchedIcon;
        public LinearLayout container;

        public EpisodeHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.txt_episode_name);
            number = itemView.findViewById(R.id.txt_episode_number);
            icon = itemView.findViewById(R.id.img_episode_icon);
            watchedIcon = itemView.findViewById(R.id.img_watched);
            downloadIcon = itemView.findViewById(R.id.img_episode_download);
            container = itemView.findViewById(R.id.ln_item);
        }
    }

    /**
     * Holds both ad containers so the bind can show the one that matches the current network.
     */
    public class EpisodeAdHolder extends RecyclerView.ViewHolder {
        public FrameLayout adPlaceholder;
        public NativeAdLayout adContainer;

        public EpisodeAdHolder(View itemView) {
            super(itemView);
            adPlaceholder = itemView.findViewById(R.id.fl_adplaceholder);
            adContainer = itemView.findViewById(R.id.native_banner_ad_container);
        }
    }

}
