/*
 * Binds each NameValue server into an item_fembed_quality row, showing its value twice: once as
 * the server label and once, stripped down, as a quality badge. Taps go to a QualityClickListener
 * built per row from this adapter and that row's server. The listener uses server.name as the
 * address to play or download.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.NameValue;
import com.selrano.peliculashdgratis.R;

import java.util.ArrayList;

/**
 * Lists the servers for one title. Each row's QualityClickListener reads action, postType, title
 * and dialog from these public fields when clicked, so later changes to them still take effect.
 */
public class QualityAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<NameValue> servers;
    public String action, postType, title;
    public Dialog dialog;

    public QualityAdapter(Activity activity, String action, String postType, String title, ArrayList<NameValue> servers, Dialog dialog) {
        this.activity = activity;
        this.servers = servers;
        this.action = action;
        this.postType = postType;
        this.title = title;
        this.dialog= dialog;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(activity, R.layout.item_fembed_quality, null);
        return new QualityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QualityViewHolder qualityViewHolder = (QualityViewHolder) holder;
        final NameValue server = servers.get(position);
        qualityViewHolder.serverName.setText(server.value);
        // Uppercases, then deletes every "P". For example, "1080p" becomes "1080P" and then
        // "1080", while a value with no p, such as "HD", stays "HD".
        qualityViewHolder.serverQuality.setText(server.value.toUpperCase().replace("P", ""));
        // A new listener is made on each bind and holds the server object, so a recycled row
        // always acts on the server it was last bound to.
        qualityViewHolder.itemView.setOnClickListener(new QualityClickListener(this, server));
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    public class QualityViewHolder extends RecyclerView.ViewHolder {
        public TextView serverName, serverQuality;

        public QualityViewHolder(View itemView) {
            super(itemView);
            serverName =  itemView.findViewById(R.id.txt_server_name);
            serverQuality =  itemView.findViewById(R.id.txt_server_quality);
        }
    }
}
