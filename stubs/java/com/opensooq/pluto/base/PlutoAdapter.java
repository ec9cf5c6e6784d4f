// Stand-in for the Pluto slider library (not served): a working auto-advancing slider.
package com.opensooq.pluto.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A slider's adapter over a list of items: getViewHolder makes a slide's holder, set binds it. */
public abstract class PlutoAdapter extends RecyclerView.Adapter<PlutoViewHolder> {
    public final List<?> items;

    public PlutoAdapter(List<?> items) {
        this.items = items;
    }

    public abstract PlutoViewHolder getViewHolder(ViewGroup parent, int viewType);

    @Override
    public PlutoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PlutoViewHolder holder, int position) {
        holder.set(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
