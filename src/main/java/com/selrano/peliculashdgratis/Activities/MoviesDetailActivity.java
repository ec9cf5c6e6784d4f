/*
 * Shows one movie's details. onCreate binds the views, loads the native ad chosen by
 * ShareUtils.defaultNetwork, and builds the path "movie/post-" plus the "postId" extra for
 * loadPost. loadPost shows the loading overlay and fetches the JSON from ShareUtils.getR2Url(path)
 * with Volley. On success it fills the title, synopsis, direction, cast, poster, related list and
 * favourite icon, then wires the action buttons. A network error or parsing exception swaps the
 * overlay to the error text with a retry row that reruns loadPost with the same arguments.
 */
package com.selrano.peliculashdgratis.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.selrano.peliculashdgratis.R;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.Volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import app.util.IntentLauncher;
import com.app.core.listener.FavoriteClickListener;
import app.ui.listener.MovieShareClickListener;
import app.ui.listener.PlayServersClickListener;
import app.ui.listener.DetailPlayClickListener;
import app.ui.listener.DownloadClickListener;
import app.ui.listener.HideDelayTimer;
import app.adapter.MovieFeedAdapter;
import app.model.MovieItem;
import app.database.DatabaseHelper;
import app.ads.ShareUtils;
import app.ads.NativeBannerAdManager;

import java.util.ArrayList;

/**
 * The public view fields are bound in onCreate and read by loadPost and its listeners, so loadPost
 * must run only after onCreate has bound them.
 */
public class MoviesDetailActivity extends AppCompatActivity {

    /**
     * Matched in onRequestPermissionsResult; a result with any other code is ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    public static final int DEFAULT_INDEX = 0;

    public ImageView img_play, img_poster, img_back_1, img_back_0, img_favorite;
    public TextView txt_post_title, txt_post_direction, txt_post_desc, txt_post_cast, txt_laoding;
    public LinearLayout ln_favorito, ln_share, ln_retry, ln_download, ln_related;
    public RelativeLayout rl_loading, ln_play;
    public LottieAnimationView animation_view;
    /**
     * Rebuilt as an empty list at the start of each loadPost, so a retry does not append to
     * entries from an earlier attempt.
     */
    public ArrayList<MovieItem> relatedPosts;

    public RecyclerView recyclerView;
    public DatabaseHelper databaseHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView. The no-limits flag lets the
        // layout extend under the system bars.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        setContentView(R.layout.activity_movies_detail);

        databaseHelper = new DatabaseHelper(MoviesDetailActivity.this);
        rl_loading = findViewById(R.id.rl_loading);
        ln_retry = findViewById(R.id.ln_retry);
        ln_related = findViewById(R.id.ln_related);
        ln_play = findViewById(R.id.ln_play);
        ln_share = findViewById(R.id.ln_share);
        ln_favorito = findViewById(R.id.ln_favorito);
        recyclerView = findViewById(R.id.recycler_view_related);
        ln_download = findViewById(R.id.ln_download);

        img_play = findViewById(R.id.img_play);
        img_poster = findViewById(R.id.img_poster);
        ImageView imgBackground = findViewById(R.id.imgBackground);
        img_favorite = findViewById(R.id.img_favorite);
        img_back_0 = findViewById(R.id.img_back_0);
        img_back_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        img_back_1 = findViewById(R.id.img_back_1);
        img_back_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txt_post_title = findViewById(R.id.txt_post_title);
        txt_post_desc = findViewById(R.id.txt_post_desc);
        txt_post_direction = findViewById(R.id.txt_post_direction);
        txt_post_cast = findViewById(R.id.txt_post_cast);
        txt_laoding = findViewById(R.id.txt_laoding);
        animation_view = findViewById(R.id.animation_view);

        Intent i = getIntent();
        // Without extras, neither the ad nor the post is loaded.
        if (i.getExtras() != null) {
            // An exception from the ad loaders or from building the request is caught here and
            // leaves the screen as bound so far.
            try {

                // At most one loader runs, because defaultNetwork can equal only one of the two
                // strings; any other value shows no native ad.
                if (ShareUtils.defaultNetwork.equals("google")) {
                    IntentLauncher.loadNativeAd(MoviesDetailActivity.this, findViewById(R.id.fl_adplaceholder));
                }
                if (ShareUtils.defaultNetwork.equals("facebook")) {
                    NativeAdLayout nativeAdLayout = findViewById(R.id.native_banner_ad_container);
                    NativeBannerAdManager.loadNativeBannerAd(MoviesDetailActivity.this, nativeAdLayout);
                }

                // Example: a "postId" extra of 42 gives "movie/post-42"; a missing extra
                // concatenates as "movie/post-null".
                String postPath = "movie/post-" + i.getStringExtra("postId");

                loadPost(MoviesDetailActivity.this, postPath);

            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String permissions[],
            int[] grantResults
    ) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                // An empty grant array shows nothing and a grant is silent; only a denial of the
                // first listed permission shows the toast.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(getApplicationContext(), "Permission Denied, You cannot use local drive .", Toast.LENGTH_LONG).show();

                } break;
            }
        }}

    /**
     * Resets the screen to its loading state, then issues one GET whose answer fills the views. It
     * is reentrant through the retry row, which calls it again with the same activity and path.
     */
    public final void loadPost(Activity activity, String postPath) {
        relatedPosts = new ArrayList<>();
        ln_related.setVisibility(View.VISIBLE);
        rl_loading.setVisibility(View.VISIBLE);
        animation_view.setVisibility(View.VISIBLE);
        ln_retry.setVisibility(View.GONE);
        txt_laoding.setText(R.string.cargando);

        // Rebinding on each call keeps the retry row tied to this call's arguments.
        ln_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPost(activity, postPath);}
        });

        // Every call, including each retry, creates its own Volley queue, stopped once its one
        // request is answered.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Volley delivers the response on the main thread, so the listener can update the views
        // directly.
        StringRequest request = new StringRequest(Request.Method.GET, ShareUtils.getR2Url(postPath), new MovieDetailHolder(activity) {
            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                Log.d("RES", response);
                try {

                    // A missing key, a non-object body or a non-string value throws inside this
                    // try and lands in the catch that shows the retry row.
                    JsonObject postObject = JsonParser.parseString(response).getAsJsonObject();
                    // Html.fromHtml strips markup and decodes entities, e.g. "Tom &amp; Jerry"
                    // becomes "Tom & Jerry".
                    txt_post_title.setText(Html.fromHtml(postObject.get("post_title").getAsString()).toString());
                    txt_post_desc.setText(Html.fromHtml(postObject.get("post_content").getAsString()).toString());
                    txt_post_direction.setText("Dirección: " + Html.fromHtml(postObject.get("directores").getAsString()).toString());
                    txt_post_cast.setText("Cast: " + Html.fromHtml(postObject.get("actores").getAsString()).toString());

                    // The "fondo" URL fills img_poster, with Glide choosing what to keep in its
                    // disk cache.
                    Glide.with(activity)
                            .load(postObject.get("fondo").getAsString())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(img_poster);

                    // These three values stay raw, not passed through Html.fromHtml, and go to the
                    // play and download listeners.
                    String postId = postObject.get("ID").getAsString();
                    // The server's "post_type", not the request path.
                    String postType = postObject.get("post_type").getAsString();
                    String postTitle = postObject.get("post_title").getAsString();

                    // An empty array hides the related row. A missing "related" key gives null,
                    // the size call throws, and the load ends in the error state.
                    JsonArray relatedArray = postObject.getAsJsonArray("related");
                    if(relatedArray.size() == 0 || relatedArray.equals(null)){
                        ln_related.setVisibility(View.GONE);
                    }
                    for (int g = 0; g < relatedArray.size(); g++) {
                        JsonObject relatedObject = relatedArray.get(g).getAsJsonObject();
                        // Each related entry becomes a MovieItem with an empty first argument and
                        // the fixed type "movie"; only "id" and "imagen" come from the JSON.
                        relatedPosts.add(new MovieItem("",relatedObject.get("id").getAsString(),"movie",relatedObject.get("imagen").getAsString()));
                    }
                    // A new adapter and horizontal layout manager are set on each successful load,
                    // replacing those of any earlier attempt.
                    MovieFeedAdapter itemRelatedAdapter = new MovieFeedAdapter(activity, relatedPosts);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    recyclerView.setAdapter(itemRelatedAdapter);

                    // Looks up "ID" in the "tbl_fav" table. Both branches apply the same tint and
                    // differ only in the filled or outline heart.
                    if (databaseHelper.contentExists(postObject.get("ID").getAsString(), "tbl_fav")) {
                        img_favorite.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_heart));
                        img_favorite.setColorFilter(ContextCompat.getColor(activity, R.color.textColorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                    } else {
                        img_favorite.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_heart_outline));
                        img_favorite.setColorFilter(ContextCompat.getColor(activity, R.color.textColorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                    }
                    // The listeners receive this holder, not the activity, so they can reach both
                    // the starting activity and this screen.
                    ln_favorito.setOnClickListener(new FavoriteClickListener(this, postObject));
                    ln_share.setOnClickListener(new MovieShareClickListener(this, postTitle));
                    // With defaultEnabled, play and download appear only when
                    // ShareUtils.hasSocialApps is true, and play uses PlayServersClickListener.
                    // Otherwise both always appear and play uses DetailPlayClickListener. The
                    // download listener is attached in every case, even while its row stays
                    // hidden.
                    if (ShareUtils.defaultEnabled) {
                        if (ShareUtils.hasSocialApps(activity)){

                            img_play.setVisibility(View.VISIBLE);
                            ln_download.setVisibility(View.VISIBLE);
                            ln_play.setOnClickListener(new PlayServersClickListener(this, postId, postType, postTitle));

                        }
                    } else {

                        img_play.setVisibility(View.VISIBLE);
                        ln_download.setVisibility(View.VISIBLE);
                        ln_play.setOnClickListener(new DetailPlayClickListener(this, postId, postType, postTitle));

                    }
                    ln_download.setOnClickListener(new DownloadClickListener(this, postId, postType, postTitle));

                    // Started only after a fully parsed response; the error paths leave the
                    // overlay up with the retry row instead.
                    new HideDelayTimer(this, 2000, 1000).start();

                } catch (Exception e) {
                    e.printStackTrace();
                    // Error state: the overlay stays, the animation hides, the retry row and error
                    // text appear, and the related row hides. The network error listener below
                    // repeats these steps.
                    ln_related.setVisibility(View.GONE);
                    rl_loading.setVisibility(View.VISIBLE);
                    animation_view.setVisibility(View.GONE);
                    ln_retry.setVisibility(View.VISIBLE);
                    txt_laoding.setText(R.string.error_loading_text);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Stopping here as well means a failed request also releases its queue before a
                // retry creates the next one.
                requestQueue.stop();
                ln_related.setVisibility(View.GONE);
                rl_loading.setVisibility(View.VISIBLE);
                animation_view.setVisibility(View.GONE);
                ln_retry.setVisibility(View.VISIBLE);
                txt_laoding.setText(R.string.error_loading_text);
            }
        });
        // Adding the request starts it on the queue's own threads, so loadPost returns at once.
        requestQueue.add(request);
    }

    /**
     * The post response listener. The click listeners and the hide timer take it for the activity
     * that started the load and for this screen.
     */
    public abstract class MovieDetailHolder implements Response.Listener<String> {
        /**
         * The same object as loadPost's activity argument; used for Glide, resources and the
         * related adapter.
         */
        public final Activity activity;
        /**
         * Bound at construction to the enclosing instance, i.e. the screen that issued the
         * request.
         */
        public final MoviesDetailActivity detailActivity = MoviesDetailActivity.this;

        public MovieDetailHolder(Activity activity) {
            this.activity = activity;
        }
    }

}
