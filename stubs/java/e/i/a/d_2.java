// Stand-in for the Pluto slider library (not served): a working auto-advancing slider.
package e.i.a;

import com.opensooq.pluto.PlutoView;

/** Tells the slider which page it has settled on. */
public class d_2 {
    public final PlutoView slider;

    public d_2(PlutoView slider) {
        this.slider = slider;
    }

    public void a(int position) {
        slider.onPageSelected(position);
    }
}
