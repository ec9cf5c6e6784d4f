/*
 * Lists content posts in a three-column grid: either pages fetched over HTTP for one post type,
 * optionally narrowed to one genre, or the favourites stored in the local tbl_fav table. The
 * intent's postType picks the path. The favourites string reads the whole table once, and any
 * other value calls fetchPosts, which builds the adapter on the first non-empty page and then
 * appends each later page to the same posts list. A null adapter marks the first load in
 * fetchPosts, in setupRecycler's caller and in the error listener. Later pages are requested by a
 * scroll listener until an empty page sets noMoreResults.
 */
package com.selrano.peliculashdgratis.Activities;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrano.peliculashdgratis.R;

import app.adapter.PostAdapter;
import app.ads.EndlessScrollListener;
import app.database.DatabaseHelper;
import app.model.MovieItem;
import app.ui.listener.AllPostLoadingTimer;

import java.util.ArrayList;

public class AllPostActivity extends AppCompatActivity {
    public DatabaseHelper databaseHelper;
    public ScrollView scrollView;
    public ArrayList<MovieItem> posts;
    public PostAdapter adapter;
    public LottieAnimationView loadingAnimation, loadingMoreAnimation;
    public ImageView backButton;
    public RecyclerView moviesRecycler;
    public TextView titleText;
    /**
     * genreQuery stays empty unless a generoId extra is present, so by default it adds nothing to
     * the request URL.
     */
    public String postType, genreQuery = "";
    /**
     * Set true only by an empty page that arrives after the list has been built, and never reset,
     * so once set it stops all further page loads.
     */
    public Boolean noMoreResults = false;
    public View rootView;
    /**
     * Page number sent in the request. fetchPosts resets it to 1 on the first load, and after that
     * it is overwritten with the value the scroll listener passes in.
     */
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_post);

        rootView = getWindow().getDecorView().getRootView();
        databaseHelper = new DatabaseHelper(this);
        scrollView = findViewById(R.id.sc_0);
        loadingAnimation = findViewById(R.id.animation_view);
        loadingMoreAnimation = findViewById(R.id.animation_view_loading_more);
        moviesRecycler = findViewById(R.id.recycler_view_movies);
        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleText = findViewById(R.id.txt_title);

        Intent intent = getIntent();
        if (intent.getExtras() != null) {

            postType = intent.getStringExtra("postType");
            if (intent.getStringExtra("generoId") != null) {
                // For example, a generoId of "12" gives "&genero=12", which is appended after the
                // page parameter.
                genreQuery = "&genero=" + intent.getStringExtra("generoId");
            }
            String title;

            // The favourites string is shown as its own title. Any other type shows the series
            // title unless it is exactly "movie", so "serie" and any unknown type both get the
            // series title.
            if (postType.equals(getString(R.string.favoritos))) {
                title = postType;
            } else {
                title = getString(R.string.series);
                if (postType.equals("movie")) {
                    title = getString(R.string.peliculas);
                }
            }

            titleText.setText(title);
        }

        scrollView.setVisibility(View.GONE);
        loadingAnimation.setVisibility(View.VISIBLE);

        // Both branches start with the list hidden behind the loading animation.
        if (!postType.equals(getString(R.string.favoritos))) {
            fetchPosts();
        } else {
            // setupRecycler hides this animation again, so it shows only while the table is read.
            loadingMoreAnimation.setVisibility(View.VISIBLE);
            this.posts = new ArrayList<>();
            this.posts.clear();

            ArrayList<MovieItem> favorites = new ArrayList<>();

            String selectQuery = "SELECT  * FROM tbl_fav";
            // The query returns rows in the table's own order, and the grid keeps that order.
            SQLiteDatabase database = this.databaseHelper.getWritableDatabase();
            Cursor cursor = database.rawQuery(selectQuery, null);

            // The loop runs getCount times, moving forward one row each time. An empty table skips
            // it, and the cursor is still closed below.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    MovieItem favorite = new MovieItem(
                            cursor.getString(cursor.getColumnIndex("content_title")),
                            cursor.getString(cursor.getColumnIndex("content_id")),
                            cursor.getString(cursor.getColumnIndex("content_type")),
                            cursor.getString(cursor.getColumnIndex("content_imagen")));
                    favorites.add(favorite);
                    cursor.moveToNext();
                }
            }
            if (cursor != null) {
                cursor.close();
            }

            // setupRecycler runs even with zero favourites, which gives an empty grid. Favourites
            // never get a scroll listener because every row is loaded at once.
            this.posts = favorites;
            setupRecycler();
        }

        // Started for both paths with 3000 ms and 1000 ms arguments, after the fetch or the table
        // read has begun.
        new AllPostLoadingTimer(this, 3000L, 1000L).start();
    }

    /**
     * Called once per list: for favourites directly, and for fetched posts only from the first
     * response that adds at least one entry. The adapter holds the posts list itself, so later
     * pages appended to that list show up through notifyDataSetChanged.
     */
    public final void setupRecycler() {
        loadingMoreAnimation.setVisibility(View.GONE);

        adapter = new PostAdapter(this, posts);
        moviesRecycler.setAdapter(adapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        moviesRecycler.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A null entry spans all three columns and takes a row of its own. Every real item
                // takes one column.
                return posts.get(position) == null ? 3 : 1;
            }
        });
        if (!postType.equals(getString(R.string.favoritos))) {
            // A GridLayoutManager is a LinearLayoutManager subclass, so it fits this listener's
            // constructor.
            PostsScrollListener scrollListener = new PostsScrollListener(this, gridLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    if (!noMoreResults) {
                        // The page is stored before fetchPosts runs, because fetchPosts reads the
                        // field when it builds the URL.
                        AllPostActivity.this.page = page;
                        fetchPosts();
                    }
                }
            };
            moviesRecycler.addOnScrollListener(scrollListener);
        }
    }

    public final void fetchPosts() {
        // A null adapter means nothing is shown yet, so paging restarts at 1 with a fresh list.
        // Otherwise only the loading-more animation is turned on.
        if (adapter == null) {
            page = 1;
            posts = new ArrayList<>();
            posts.clear();
        } else {
            loadingMoreAnimation.setVisibility(View.VISIBLE);
        }
        // Each call creates its own Volley queue, and Volley delivers the listener callbacks on
        // the main thread.
        RequestQueue queue = Volley.newRequestQueue(this);

        // For example, type "movie", page 2 and genre "12" request 30 posts with
        // "pt=movie&posts_per_page=30&page=2&genero=12".
        String url = "https://content.example/wp-json/wp/v2/lasts?pt=" + postType + "&posts_per_page=30&page=" + page + genreQuery;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("RES", response);
                try {
                    // The body must be a JSON array. Anything else throws and goes to the catch
                    // below.
                    JsonArray jsonArray = JsonParser.parseString(response).getAsJsonArray();

                    // An empty first page leaves the adapter null, so no grid and no scroll
                    // listener are ever set up for this screen.
                    if (jsonArray.size() == 0 || jsonArray.equals(null)) {
                        if (adapter != null) {
                            noMoreResults = true;
                        }
                    }
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                        // Every 12th position holds a full-width placeholder entry
                        if (i % 12 == 0 && i != 0) {
                            // For a 30-item page this inserts nulls before items 12 and 24, adding
                            // 32 entries. The index restarts on every page, so the positions
                            // depend on page size rather than on the whole list.
                            posts.add(null);
                        }
                        // Each object needs string fields title, pid, post_type and imagen. If one
                        // is missing, the loop stops in the catch, and the items already added for
                        // that page are kept.
                        posts.add(new MovieItem(jsonObject.get("title").getAsString(), jsonObject.get("pid").getAsString(), jsonObject.get("post_type").getAsString(), jsonObject.get("imagen").getAsString()));
                    }
                    if (adapter == null) {
                        if (posts.size() != 0) {
                            setupRecycler();
                        }
                    } else {
                        loadingMoreAnimation.setVisibility(View.GONE);
                        // Redraws the whole grid, because items and nulls were appended in place.
                        adapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // A body of exactly "[]" leaves the scroll view as it is, and any other parse
                    // failure hides it.
                    if (!response.equals("[]")) {
                        scrollView.setVisibility(View.GONE);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error on the first page hides the list. On a later page the pages
                // already shown stay, and only the loading-more animation stops.
                if (adapter != null) {
                    loadingMoreAnimation.setVisibility(View.GONE);
                    return;
                }
                scrollView.setVisibility(View.GONE);
            }
        });
        queue.add(stringRequest);
    }

    /**
     * The full list's scroll listener. EndlessScrollListener casts itself to this class to reach
     * the activity.
     */
    public abstract static class PostsScrollListener extends EndlessScrollListener {
        public final AllPostActivity activity;

        public PostsScrollListener(AllPostActivity activity, LinearLayoutManager layoutManager) {
            super(layoutManager);
            this.activity = activity;
        }
    }
}
