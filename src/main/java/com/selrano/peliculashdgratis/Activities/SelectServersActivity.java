/*
 * Lists the playable servers for a movie or an episode and hands the chosen action to
 * ServerAdapter. For a "serie" postType, loadLinks parses the links of the
 * EpisodesAdapter.episodes entry at the "position" extra, with no request. Any other type makes
 * loadPost fetch "<postType>/post-<postId>" and parse its "enlaces" array. Both paths fill the
 * shared servers list and end in showServers, which sorts, binds the adapter and reveals the list
 * after two seconds. Parse or network failures show the error text and a retry row that reruns the
 * same loader.
 */
package com.selrano.peliculashdgratis.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.selrano.peliculashdgratis.R;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import app.util.IntentLauncher;
import com.app.core.listener.ServerComparator;
import jp.wasabeef.glide.transformations.BlurTransformation;
import app.adapter.EpisodesAdapter;
import app.adapter.ServerAdapter;
import app.model.ServerItem;
import app.ads.ShareUtils;
import app.ads.NativeBannerAdManager;

import java.util.ArrayList;
import java.util.Collections;

public class SelectServersActivity extends AppCompatActivity {

    public ImageView img_back_0, img_back_1,imgBackground;
    public TextView txt_post_title, txt_laoding;
    public LinearLayout ln_retry,ln_0;
    public RelativeLayout rl_loading;
    public LottieAnimationView animation_view;
    /**
     * Assigned only on the series path; loadPost parses into a local of the same name instead.
     */
    public JsonArray serverArray;
    /**
     * Filled by loadPost or loadLinks, each of which starts a fresh list, then sorted in place by
     * showServers before it goes to the adapter.
     */
    public ArrayList<ServerItem> servers;
    public RecyclerView recyclerView;
    /**
     * The "postId" extra, read on both paths and passed to ServerAdapter for its reports.
     */
    public String postId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since the window feature can't be requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_select_servers);

        rl_loading = findViewById(R.id.rl_loading);
        ln_retry = findViewById(R.id.ln_retry);
        imgBackground = findViewById(R.id.imgBackground);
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
        txt_laoding = findViewById(R.id.txt_laoding);
        animation_view = findViewById(R.id.animation_view);
        recyclerView = findViewById(R.id.recycler_view);
        ln_0 = findViewById(R.id.ln_0);
        // Ads load before the extras are checked, so they appear even when no servers are loaded.
        if ( ShareUtils.defaultNetwork.equals("google")) {
            IntentLauncher.loadNativeAd(SelectServersActivity.this, findViewById(R.id.fl_adplaceholder));
        }
        if (ShareUtils.defaultNetwork.equals("facebook")) {
            NativeAdLayout nativeAdLayout = findViewById(R.id.native_banner_ad_container);
            NativeBannerAdManager.loadNativeBannerAd(SelectServersActivity.this, nativeAdLayout);
        }
        Intent i = getIntent();
        if (i.getExtras() != null) {
            String postType = i.getStringExtra("postType");
            // Whenever there are extras, a "postType" extra is required, because this comparison
            // sits outside the try below.
            boolean isSerie = postType.equals("serie");
            postId = i.getStringExtra("postId");
            try {
                if (isSerie) {
                    // Falls back to episode 0 when no position is given; EpisodesAdapter.episodes
                    // must already hold the episode list when this screen starts.
                    int position = i.getIntExtra("position", 0);
                    serverArray = EpisodesAdapter.episodes.get(position).links;
                    Log.e("ARRAYLIST",serverArray.toString());
                    loadLinks(serverArray,i.getStringExtra("actionType"),i.getStringExtra("postTitle"));
                } else {
                    // Example: postType "movie" and postId "42" give the path "movie/post-42".
                    loadPost(SelectServersActivity.this, postType + "/post-" + postId,i.getStringExtra("actionType"));
                }
            } catch (Exception e) {
                // No episode at that position, or no links: the error text, with nothing to retry.
                e.printStackTrace();
                animation_view.setVisibility(View.GONE);
                txt_laoding.setText(R.string.error_loading_text);
            }
        }
    }

    /**
     * Network counterpart of loadLinks: shows the overlay, fetches one JSON post, and on success
     * passes the filtered server list to showServers.
     */
    public final void loadPost(Activity activity, String postPath, String actionType) {
        servers = new ArrayList<>();
        rl_loading.setVisibility(View.VISIBLE);
        animation_view.setVisibility(View.VISIBLE);
        ln_retry.setVisibility(View.GONE);
        txt_laoding.setText(R.string.cargando);

        // Rebound on each call, so the retry row repeats this exact request.
        ln_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPost(activity, postPath, actionType);
            }
        });

        // Each load has its own queue, stopped once its one request is answered.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest request = new StringRequest(Request.Method.GET, ShareUtils.getR2Url(postPath), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                requestQueue.stop();
                Log.d("RES", response);
                try {

                    JsonObject postObject = JsonParser.parseString(response).getAsJsonObject();
                    // The title is set raw, without Html.fromHtml.
                    txt_post_title.setText(postObject.get("post_title").getAsString());
                    // The "foto" image is blurred with radius 25 and sampling 2 before it fills
                    // imgBackground.
                    Glide.with(activity)
                            .load(postObject.get("foto").getAsString())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 2)))
                            .into(imgBackground);
                    JsonArray serverArray = postObject.getAsJsonArray("enlaces");
                    // An empty "enlaces" array yields one placeholder item with url "0" and
                    // warning marks. A non-empty array whose entries all fail the filter yields an
                    // empty list.
                    if (serverArray.size() != 0) {
                        for (int i = 0; i < serverArray.size(); i++) {
                            JsonObject serverObject = serverArray.get(i).getAsJsonObject();
                            // only the florencia and latam servers are listed
                            if (serverObject.get("server").getAsString().toLowerCase().contains("florencia") 
                                || serverObject.get("server").getAsString().toLowerCase().contains("latam")) {

                                // These defaults stand when the checks below fall through; the
                                // name falls back to the app name plus " Server". A missing
                                // "quality" key throws and is caught, leaving quality empty. A
                                // missing "url" or "lang" key throws to the outer catch and ends
                                // the whole load in the error state.
                                String serverName = "";
                                String serverPlay = "";
                                String serverQuality = "";
                                String serverLang = "";

                                if (serverObject.get("server").getAsString() != null) {
                                    serverName = serverObject.get("server").getAsString();
                                } else {
                                    serverName = getString(R.string.app_name) + " Server";
                                }
                                if (serverObject.get("url").getAsString() != null) {
                                    serverPlay = serverObject.get("url").getAsString();
                                } else {
                                    serverPlay = "";
                                }
                                try {
                                    if (serverObject.get("quality").getAsString() != null) {
                                        serverQuality = serverObject.get("quality").getAsString();
                                    } else {
                                        serverQuality = "";
                                    }
                                } catch (Exception e) {
                                    serverQuality = "";
                                }
                                if (serverObject.get("lang").getAsString() != null) {
                                    serverLang = serverObject.get("lang").getAsString();
                                } else {
                                    serverLang = "";
                                }
                                servers.add(new ServerItem(serverName, serverPlay, serverQuality,serverLang));
                            }
                        }
                    } else {
                        servers.add(new ServerItem("404 NOT FOUND","0","⚠","⚠"));
                    }
                    // Here postType comes from the response, while loadLinks always passes
                    // "serie".
                    String postType = postObject.get("post_type").getAsString();
                    String postTitle = postObject.get("post_title").getAsString();
                    showServers(actionType,postType,postTitle);
                } catch (Exception e) {
                    e.printStackTrace();
                    rl_loading.setVisibility(View.VISIBLE);
                    animation_view.setVisibility(View.GONE);
                    ln_retry.setVisibility(View.VISIBLE);
                    txt_laoding.setText(R.string.error_loading_text);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                rl_loading.setVisibility(View.VISIBLE);
                animation_view.setVisibility(View.GONE);
                ln_retry.setVisibility(View.VISIBLE);
                txt_laoding.setText(R.string.error_loading_text);
            }
        });
        requestQueue.add(request);
    }

    /**
     * Builds the server list from an in-memory links array with the same filter, defaults and
     * placeholder as loadPost, without any network call. The retry row reruns it on the same array
     * and arguments.
     */
    public final void loadLinks(JsonArray links, String actionType, String postTitle) {
        servers = new ArrayList<>();
        rl_loading.setVisibility(View.VISIBLE);
        animation_view.setVisibility(View.VISIBLE);
        ln_retry.setVisibility(View.GONE);
        txt_laoding.setText(R.string.cargando);

        ln_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadLinks(links,actionType,postTitle);
            }
        });
        try {
            if (links.size() != 0) {
                for (int i = 0; i < links.size(); i++) {
                    JsonObject serverObject = links.get(i).getAsJsonObject();
                    // only the florencia and latam servers are listed
                    if (serverObject.get("server").getAsString().toLowerCase().contains("florencia") 
                        || serverObject.get("server").getAsString().toLowerCase().contains("latam")) {
                        String serverName = "";
                        String serverPlay = "";
                        String serverQuality = "";
                        String serverLang = "";

                        if (serverObject.get("server").getAsString() != null) {
                            serverName = serverObject.get("server").getAsString();
                        } else {
                            serverName = getString(R.string.app_name) + " Server";
                        }
                        if (serverObject.get("url").getAsString() != null) {
                            serverPlay = serverObject.get("url").getAsString();
                        } else {
                            serverPlay = "";
                        }
                        try {
                            if (serverObject.get("quality").getAsString() != null) {
                                serverQuality = serverObject.get("quality").getAsString();
                            } else {
                                serverQuality = "";
                            }
                        } catch (Exception e) {
                            serverQuality = "";
                        }
                        if (serverObject.get("lang").getAsString() != null) {
                            serverLang = serverObject.get("lang").getAsString();
                        } else {
                            serverLang = "";
                        }
                        servers.add(new ServerItem(serverName, serverPlay, serverQuality,serverLang));
                    }
                }
            } else {
                servers.add(new ServerItem("404 NOT FOUND","0","⚠","⚠"));
            }
            // Episode links always report the "serie" type to ServerAdapter.
            String postType = "serie";
            showServers(actionType,postType,postTitle);
        } catch (Exception e) {
            e.printStackTrace();
            rl_loading.setVisibility(View.VISIBLE);
            animation_view.setVisibility(View.GONE);
            ln_retry.setVisibility(View.VISIBLE);
            txt_laoding.setText(R.string.error_loading_text);
        }
    }

    /**
     * Expects servers to be filled already; it is called only at the end of a successful loadPost
     * or loadLinks.
     */
    public final void showServers(String actionType,String postType,String postTitle){

        // Reversing the shared comparator puts the items it ranks highest first. The sort reorders
        // servers in place, so the adapter receives the sorted list.
        Collections.sort(servers, Collections.reverseOrder(ServerComparator.comparator));
        
        // A one-column grid, so the servers stack vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(SelectServersActivity.this, 1));
        // postId is the field set in onCreate, so both paths pass the same id.
        recyclerView.setAdapter(new ServerAdapter(SelectServersActivity.this,actionType,postType,postTitle,postId,servers));
        
        // Only onFinish acts: after 2000 ms it hides the overlay and shows ln_0, and the 1000 ms
        // ticks do nothing. Each call starts its own timer.
        new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                rl_loading.setVisibility(View.GONE);
                ln_0.setVisibility(View.VISIBLE);
            }
        }.start();
    }

}
