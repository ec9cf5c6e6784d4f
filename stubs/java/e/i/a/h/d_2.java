// Stand-in for the Pluto slider library (not served): a working auto-advancing slider.
package e.i.a.h;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/** When a scroll settles, finds the snapped page and, if it changed, tells the callback. */
public class d_2 extends RecyclerView.OnScrollListener {
    public final SnapHelper snapHelper;
    public final e.i.a.d_2 callback;
    public int lastPosition = RecyclerView.NO_POSITION;

    public d_2(SnapHelper snapHelper, e.i.a.d_2 callback) {
        this.snapHelper = snapHelper;
        this.callback = callback;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View snapped = layoutManager == null ? null : snapHelper.findSnapView(layoutManager);
        int position = snapped == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(snapped);
        if (position != RecyclerView.NO_POSITION && position != lastPosition) {
            lastPosition = position;
            callback.a(position);
        }
    }
}
