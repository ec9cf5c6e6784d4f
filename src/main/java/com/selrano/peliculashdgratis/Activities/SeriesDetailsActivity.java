/*
 * Shows one series. onCreate binds the views and, when the launching intent has extras, calls
 * loadSeriesDetails with a path built from the "postId" extra. loadSeriesDetails shows the loading
 * panel and sends one GET through a fresh Volley queue. Its response listener parses the JSON,
 * fills the titles, description and both images, wires share and favourite, adds one tab per
 * season and, if there are any, calls setupSeasonPager to attach a SeasonPagerAdapter whose pages
 * each get the full response. A parse failure or network error leaves the loading panel up with
 * its animation hidden and a retry button that repeats the same load.
 */
package com.selrano.peliculashdgratis.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrano.peliculashdgratis.R;
import com.selrano.peliculashdgratis.Utils.CustomViewPager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import jp.wasabeef.glide.transformations.BlurTransformation;
import app.ui.listener.SeriesShareClickListener;
import app.ui.listener.FavoriteToggleClickListener;
import app.ui.listener.SeriesHideTimer;
import app.ui.listener.SeriesPageChangeListener;
import app.ui.listener.SeriesTabSelectedListener;
import app.database.DatabaseHelper;
import app.ads.ShareUtils;
import app.ui.EpisodesFragment;

public class SeriesDetailsActivity extends AppCompatActivity {

    public static final int defaultIndex = 0;
    public Toolbar toolbar;
    public ActionBar actionBar;
    public JsonObject postJson;
    public TextView titleText;
    public TextView titleText2;
    public TextView descriptionText;
    public TextView loadingText;
    public ImageView backButton;
    public ImageView posterImage;
    public ImageView backgroundImage;
    public ImageView favoriteIcon;
    public RelativeLayout loadingLayout;
    public LinearLayout retryLayout;
    public LinearLayout shareLayout;
    public LinearLayout favoriteLayout;
    public TabLayout tabLayout;
    public CustomViewPager viewPager;
    public LottieAnimationView loadingAnimation;
    public DatabaseHelper favoriteDb;
    /**
     * Index of the tab that setupSeasonPager selects; as an int field it starts at 0, the first
     * season.
     */
    public int selectedTab;

    /**
     * The pager gets exactly seasonCount pages, and setupSeasonPager takes that count from the tab
     * count so tabs and pages line up.
     */
    public class SeasonPagerAdapter extends FragmentPagerAdapter {
        public int seasonCount;
        public String seriesJson;

        public SeasonPagerAdapter(FragmentManager fm, int seasonCount, String seriesJson) {
            super(fm);
            this.seasonCount = seasonCount;
            this.seriesJson = seriesJson;
        }

        // One page per season. seriesJson is the series response, which each page filters.
        @Override
        public Fragment getItem(int position) {
            Bundle arguments = new Bundle();
            // The season index is 0-based while tab labels start at 1, so the tab "Temporada 1"
            // gets season 0.
            arguments.putInt("season", position);
            arguments.putString("episodesData", seriesJson);
            EpisodesFragment fragment = new EpisodesFragment();
            fragment.setArguments(arguments);
            return fragment;
        }

        @Override
        public int getCount() {
            return seasonCount;
        }
    }

    /**
     * The series response listener. The share and favourite listeners and the hide timer take it
     * for the activity that started the load and for this screen.
     */
    public abstract class SeriesDetailHolder implements Response.Listener<String> {
        public final Activity activity;
        /**
         * Holds the enclosing screen next to activity, which is whatever Activity
         * loadSeriesDetails was given; in onCreate's call both are this screen.
         */
        public final SeriesDetailsActivity detailActivity = SeriesDetailsActivity.this;

        public SeriesDetailHolder(Activity activity) {
            this.activity = activity;
        }
    }

    /**
     * Must run after the season tabs exist, since it reads the tab count for the adapter and
     * selects the tab at selectedTab.
     */
    public static void setupSeasonPager(SeriesDetailsActivity activity, String seriesJson) {
        // Runs a fake drag and settles the pager on a page before the adapter is attached
        activity.viewPager.beginFakeDrag();
        CustomViewPager pager = activity.viewPager;
        // If beginFakeDrag left this flag false, the method stops with an exception before any
        // listener or adapter is set.
        if (!pager.fakeDragging) {
            throw new IllegalStateException("No fake drag in progress. Call beginFakeDrag first.");
        } else {
            VelocityTracker velocityTracker = pager.velocityTracker;
            // Velocity is in pixels per second (1000 ms units), capped at the pager's
            // maximumVelocity, for the pointer that drove the drag.
            velocityTracker.computeCurrentVelocity(1000, pager.maximumVelocity);
            int velocity = (int) velocityTracker.getXVelocity(pager.activePointerId);
            pager.populatePending = true;
            int targetPage;
            // A fling faster than minimumVelocity, or a drag of at least a third of the width,
            // moves one page. On a 900-px-wide pager a slow 300-px drag moves and a slow 299-px
            // drag stays. A drag toward larger x (lastMotion > initialMotion) goes back a page,
            // any other goes forward.
            if (Math.abs(velocity) > pager.minimumVelocity || Math.abs(pager.initialMotion - pager.lastMotion) >= pager.getWidth() / 3) {
                if (pager.lastMotion > pager.initialMotion) {
                    targetPage = pager.currentItem - 1;
                } else {
                    targetPage = pager.currentItem + 1;
                }
            } else {
                targetPage = pager.currentItem;
            }

            pager.setCurrentItemInternal(targetPage, true, true, 0);
            // After the chosen page is applied, the drag state is released and fakeDragging is
            // cleared so the pager no longer counts as dragging.
            pager.endDrag();
            pager.fakeDragging = false;
        }
        // Both listeners are attached before the tab selection below, so that selection reaches
        // SeriesTabSelectedListener.
        activity.viewPager.setOnPageChangeListener(new SeriesPageChangeListener(activity));
        activity.tabLayout.setOnTabSelectedListener(new SeriesTabSelectedListener(activity));
        activity.tabLayout.getTabAt(activity.selectedTab).select();
        // One page per season tab.
        SeasonPagerAdapter adapter = activity.new SeasonPagerAdapter(activity.getSupportFragmentManager(), activity.tabLayout.getTabCount(), seriesJson);
        activity.viewPager.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects it once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen insets, so the layout can
        // draw under the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_series);
        this.favoriteDb = new DatabaseHelper(this);
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        this.actionBar = getSupportActionBar();
        this.actionBar.setDisplayHomeAsUpEnabled(true);
        this.loadingLayout = findViewById(R.id.rl_loading);
        this.retryLayout = findViewById(R.id.ln_retry);
        this.shareLayout = findViewById(R.id.ln_share);
        this.favoriteLayout = findViewById(R.id.ln_favorito);
        this.backgroundImage = findViewById(R.id.imgBackground);
        this.favoriteIcon = findViewById(R.id.img_favorite);
        this.backButton = findViewById(R.id.img_back_1);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        this.titleText = findViewById(R.id.txt_post_title);
        this.titleText2 = findViewById(R.id.txt_post_title_2);
        this.descriptionText = findViewById(R.id.txt_post_desc);
        this.loadingText = findViewById(R.id.txt_laoding);
        this.loadingAnimation = findViewById(R.id.animation_view);
        this.posterImage = findViewById(R.id.img_poster);
        this.tabLayout = findViewById(R.id.tabs);
        this.viewPager = findViewById(R.id.view_pager);
        Intent intent = getIntent();
        // Without extras no request is made and the loading views keep their layout state.
        // Exceptions thrown while starting the load are swallowed. A missing postId still
        // concatenates, giving "serie/post-null".
        if (intent.getExtras() != null) {
            try {
                loadSeriesDetails(this, "serie/post-" + intent.getStringExtra("postId"));
            } catch (Exception ignore) {
            }
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like back, and returning true marks the navigation as
        // handled.
        this.onBackPressed();
        return true;
    }

    public final void loadSeriesDetails(final Activity activity, final String postPath) {
        // Puts the panel into its loading state, which also clears the error state when this is
        // called from the retry button.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingAnimation.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        loadingText.setText(R.string.cargando);
        // Retry repeats this exact call with the same activity and path, which builds a new queue
        // and request.
        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSeriesDetails(activity, postPath);
            }
        });
        // Each load has its own queue, stopped once its one request is answered.
        RequestQueue queue = Volley.newRequestQueue(this);
        String requestUrl = ShareUtils.getR2Url(postPath);
        StringRequest requestR2 = new StringRequest(Request.Method.GET, requestUrl, new SeriesDetailHolder(activity) {
            @Override
            public void onResponse(String response) {
                queue.stop();
                Log.d("RES", response);
                try {
                    postJson = JsonParser.parseString(response).getAsJsonObject();
                    // Html.fromHtml followed by toString drops markup and decodes entities, so an
                    // HTML title shows as plain text. Both title views get the same text.
                    titleText.setText(Html.fromHtml(postJson.get("post_title").getAsString()).toString());
                    titleText2.setText(Html.fromHtml(postJson.get("post_title").getAsString()).toString());
                    descriptionText.setText(Html.fromHtml(postJson.get("post_content").getAsString()).toString());
                    // The background is blurred (radius 35, sampling 2) and the poster is
                    // center-cropped with 15-px rounded corners. Both keep the fetched source data
                    // in the disk cache.
                    Glide.with(activity).load(postJson.get("fondo").getAsString()).diskCacheStrategy(DiskCacheStrategy.DATA).apply(RequestOptions.bitmapTransform(new BlurTransformation(35, 2))).into(backgroundImage);
                    Glide.with(activity).load(postJson.get("foto").getAsString()).diskCacheStrategy(DiskCacheStrategy.DATA).transform(new CenterCrop(), new RoundedCorners(15)).into(posterImage);
                    String postTitle = postJson.get("post_title").getAsString();
                    shareLayout.setOnClickListener(new SeriesShareClickListener(this, postTitle));
                    String postId = postJson.get("ID").getAsString();
                    // Favourite state is looked up by the post's "ID" in table "tbl_fav". Only the
                    // drawable differs between the filled and the outline heart; the tint is the
                    // same.
                    if (favoriteDb.contentExists(postId, "tbl_fav")) {
                        favoriteIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_heart));
                        favoriteIcon.setColorFilter(ContextCompat.getColor(activity, R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
                    } else {
                        favoriteIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_heart_outline));
                        favoriteIcon.setColorFilter(ContextCompat.getColor(activity, R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
                    }

                    favoriteLayout.setOnClickListener(new FavoriteToggleClickListener(this));

                    // Adds one tab per season, numbered from 1: a temporadas of 3 gives "Temporada
                    // 1" to "Temporada 3". With 0, no tab exists and no season pager is set up.
                    for(int i = 0; i < postJson.get("temporadas").getAsInt(); ++i) {
                        TabLayout.Tab tabAdd = tabLayout.newTab();
                        String tabName = "Temporada " + String.valueOf(i + 1);
                        tabAdd.setText(tabName);
                        // Only the first tab added is selected, because the tab count is 0 at that
                        // moment.
                        tabLayout.addTab(tabAdd, tabLayout.getTabCount() == 0);
                    }

                    // Exactly two tabs are fixed and share the width; any other count, including
                    // one, scrolls.
                    if(tabLayout.getTabCount() == 2) {
                        tabLayout.setTabMode(TabLayout.MODE_FIXED);
                    } else {
                        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    }

                    // The first child of TabLayout is the strip that holds one view per tab.
                    ViewGroup tabStrip = (ViewGroup)tabLayout.getChildAt(0);

                    // Every tab view but the last gets 12-px start and end margins, so with three
                    // tabs the first two get them.
                    for(int index = 0; index < tabStrip.getChildCount() - 1; ++index) {
                        View tabView = tabStrip.getChildAt(index);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)tabView.getLayoutParams();
                        params.setMarginEnd(12);
                        params.setMarginStart(12);
                        tabView.setLayoutParams(params);
                        tabLayout.requestLayout();
                    }

                    // With no seasons the pager is left without an adapter.
                    if (tabLayout.getTabCount() > 0) {
                        setupSeasonPager(SeriesDetailsActivity.this, response);
                    }
                    (new SeriesHideTimer(this, 2000, 1000)).start();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Same error panel as onErrorResponse. A missing key or a wrong value type
                    // anywhere in the JSON above lands here.
                    loadingLayout.setVisibility(View.VISIBLE);
                    loadingAnimation.setVisibility(View.GONE);
                    retryLayout.setVisibility(View.VISIBLE);
                    loadingText.setText(R.string.error_loading_text);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The queue is stopped on failure too, so neither outcome leaves it running.
                queue.stop();
                loadingLayout.setVisibility(View.VISIBLE);
                loadingAnimation.setVisibility(View.GONE);
                retryLayout.setVisibility(View.VISIBLE);
                loadingText.setText(R.string.error_loading_text);
            }
        });
        queue.add(requestR2);
    }
}
