/*
 * Lists the stream servers of one post in a RecyclerView and drives what happens after one is
 * picked. Binding a row attaches a ServerClickListener, which opens a selection dialog and either
 * calls loadServers here or starts its own request; either way the playable links end up in the
 * shared links field, which a QualityAdapter then shows in the dialog. sendReport posts a
 * broken-link report for the post when a source answers with a failure status. The post fields are
 * passed on unchanged to every QualityAdapter and report.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrano.peliculashdgratis.R;

import app.ads.ShareUtils;
import app.model.NameValue;
import app.model.ServerItem;

import java.util.ArrayList;

public class ServerAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public ArrayList<ServerItem> servers;
    public String actionType;
    public String postType;
    public String postTitle;
    public String postId;
    /**
     * Shared list of links for the open dialog; loadServers and the click listener replace it with
     * an empty list before each request, and the response handlers fill it. Null until the first
     * such request.
     */
    public ArrayList<NameValue> links;

    public ServerAdapter(Activity activity, String actionType, String postType, String postTitle, String postId, ArrayList<ServerItem> list) {
        this.activity = activity;
        this.servers = list;
        this.actionType = actionType;
        this.postType = postType;
        this.postTitle = postTitle;
        this.postId = postId;
    }

    public static void sendReport(ServerAdapter adapter, String error) {
        boolean interstitialLoaded = ShareUtils.interstitialLoaded;
        // A new request queue is created for every report; the response and error listeners do
        // nothing, so the outcome is never shown to the user.
        Volley.newRequestQueue(adapter.activity).add(new ReportRequest(adapter, Request.Method.POST, "https://reports.example/wp-json/wp/v2/report",
                new EmptyResponseListener(adapter), new ErrorListener(adapter), error));
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Inflated without a parent, so layout params from the row's root element are not applied.
        // The second parameter is the view type, not a position.
        View view = View.inflate(activity, R.layout.item_server_stream, null);
        RecyclerView.ViewHolder holder = new ServerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v, int position) {
        ServerViewHolder holder = (ServerViewHolder) v;
        final ServerItem data = servers.get(position);
        holder.serverName.setText(data.title);
        holder.serverLang.setText(data.language);
        // A null quality throws here.
        holder.serverQuality.setText(data.quality.trim());
        // Rows titled exactly "404 NOT FOUND" are shown but not clickable.
        if (!data.title.equals("404 NOT FOUND")) {
            holder.itemView.setOnClickListener(new ServerClickListener(this, data));
        } else {
            // A recycled row drops the listener of the server it showed before.
            holder.itemView.setOnClickListener(null);
        }
    }

    public class ServerViewHolder extends RecyclerView.ViewHolder {

        public TextView serverName;
        public TextView serverLang, serverQuality;

        public ServerViewHolder(View view) {
            super(view);
            serverName = view.findViewById(R.id.txt_server_name);
            serverLang = view.findViewById(R.id.txt_server_lang);
            serverQuality = view.findViewById(R.id.txt_server_quality);
        }
    }

    /**
     * GETs newUrl and shows its single link in the dialog list. url is only what gets
     * reported on failure.
     */
    public final void loadServers(View view, RecyclerView recyclerView, String url, String newUrl, LinearLayout reportLayout, LinearLayout itemsLayout,
                             Dialog dialog) {
        LottieAnimationView loadingView = (LottieAnimationView) view.findViewById(R.id.animation_view);
        loadingView.setVisibility(View.VISIBLE);
        // Starting from an empty list means a dialog never shows links from an earlier load.
        links = new ArrayList<>();
        Volley.newRequestQueue(activity).add(new StringRequest(Request.Method.GET, newUrl,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String jsonBody = (String) response;
                        Log.d("RES", jsonBody);
                        try {
                            JsonObject jsonObject = JsonParser.parseString(jsonBody).getAsJsonObject();
                            // A body that is not a JSON object, or lacks status or file, throws
                            // into the catch below, which shows the report layout without sending
                            // a report.
                            if (jsonObject.get("status").getAsInt() == 200) {
                                Log.e("RES", jsonObject.get("status").getAsString() + jsonObject.get("file").getAsString());
                                // Example: {"status":200,"file":"F"} yields one entry ("F", "HD").
                                // The list is shown right away, while the timer reveals the items
                                // layout and hides loading two seconds later.
                                links.add(new NameValue(jsonObject.get("file").getAsString(), "HD"));
                                recyclerView.setVisibility(View.VISIBLE);
                                recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
                                recyclerView.setAdapter(new QualityAdapter(activity, actionType, postType, postTitle, links, dialog));
                                new HideViewsTimer(loadingView, reportLayout, itemsLayout, 2000, 1000).start();
                                Log.e("RES", links.toString());
                            } else {
                                // Only this branch reports, and it reports the original url, not
                                // newUrl.
                                sendReport(ServerAdapter.this, url);
                                loadingView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                                itemsLayout.setVisibility(View.GONE);
                                reportLayout.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            loadingView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            itemsLayout.setVisibility(View.GONE);
                            reportLayout.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP error shows the report layout without sending a
                        // report.
                        loadingView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        itemsLayout.setVisibility(View.GONE);
                        reportLayout.setVisibility(View.VISIBLE);
                    }
                }));
    }
}
