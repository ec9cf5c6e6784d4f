// Stand-in for the Pluto slider library (not served): a working auto-advancing slider.
package e.i.a.g;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A slider's adapter over a list of items: g makes a slide's holder, the holder's w binds it. */
public abstract class a extends RecyclerView.Adapter<b> {
    public final List<?> c;

    public a(List<?> items) {
        this.c = items;
    }

    public abstract b g(ViewGroup parent, int viewType);

    @Override
    public b onCreateViewHolder(ViewGroup parent, int viewType) {
        return g(parent, viewType);
    }

    @Override
    public void onBindViewHolder(b holder, int position) {
        holder.w(c.get(position), position);
    }

    @Override
    public int getItemCount() {
        return c.size();
    }
}
