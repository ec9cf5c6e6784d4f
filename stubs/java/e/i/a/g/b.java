// Stand-in for the Pluto slider library (not served): a working auto-advancing slider.
package e.i.a.g;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A slide's holder over the given layout; w binds an item to it. */
public abstract class b extends RecyclerView.ViewHolder {
    public b(ViewGroup parent, int layout) {
        super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    public abstract void w(Object item, int position);
}
