// Stand-in for the Pluto slider library (not served): a working auto-advancing slider.
package com.opensooq.pluto.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A slide's holder over the given layout; set binds an item to it. */
public abstract class PlutoViewHolder extends RecyclerView.ViewHolder {
    public PlutoViewHolder(ViewGroup parent, int layout) {
        super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    public abstract void set(Object item, int position);
}
