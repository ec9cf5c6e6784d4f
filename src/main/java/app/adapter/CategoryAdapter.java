/*
 * Shows genre entries from a list of Link objects as rounded thumbnails with titles, in a
 * RecyclerView that sits inside a dialog. onBindViewHolder fills each GenreViewHolder from the
 * Link at that position. It also sets a click that closes the dialog and opens AllPostActivity for
 * movies of that genre, passing the Link's url as "generoId". The list lives in a static field, so
 * every instance reads whichever list the latest constructor stored.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.selrano.peliculashdgratis.Activities.AllPostActivity;
import com.selrano.peliculashdgratis.R;

import app.model.Link;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * Static and shared by all instances. The constructor overwrites it, and getItemViewType,
     * onBindViewHolder and getItemCount all read it, so building a second adapter changes what the
     * first one shows.
     */
    public static ArrayList<Link> genres;
    public Dialog dialog;

    public CategoryAdapter(Activity activity, ArrayList<Link> genres, Dialog dialog) {
        this.activity = activity;
        CategoryAdapter.genres = genres;
        this.dialog=dialog;
    }

    @Override
    public int getItemViewType(int position) {
        // Non-null entries give type 0 and null entries give type 1; onCreateViewHolder does not
        // look at the type.
        return genres.get(position) != null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(activity, R.layout.item_generos, null);
        return new GenreViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof GenreViewHolder) {
            final GenreViewHolder viewHolder = (GenreViewHolder) holder;
            final Link link = genres.get(position);
            final String url = link.url;

            final String title = link.title;
            viewHolder.title.setText(title);
            // CenterCrop runs before RoundedCorners(15), so the image is first cropped to fill the
            // view and the 15-pixel corners are cut on the cropped result; in the other order the
            // crop would trim the rounded corners away. DATA caches the downloaded source rather
            // than the transformed bitmap, and the launcher foreground icon shows while loading
            // and when the load fails.
            Glide
                    .with(activity)
                    .load(link.thumbnail)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(new CenterCrop(), new RoundedCorners(15))
                    .placeholder(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground))
                    .error(activity.getResources().getDrawable(R.mipmap.ic_launcher_foreground))
                    .into(viewHolder.image);

            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Intent intent = new Intent(activity, AllPostActivity.class);
                    intent.putExtra("postType", "movie");
                    intent.putExtra("generoId", url);
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return genres.size();
    }


    public class GenreViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public LinearLayout container;

        public GenreViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title);
            image = itemView.findViewById(R.id.img_item);
            container = itemView.findViewById(R.id.ln_0);
        }
    }

}
