// Stand-in for the Pluto slider library (not served): a working auto-advancing slider.
package com.opensooq.pluto;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** Runs the slider a's auto-advance while the screen whose lifecycle is b is resumed. */
public class PlutoLifeCycleObserver implements LifecycleEventObserver {
    public PlutoView a;
    public Lifecycle b;

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            a.startAutoCycle();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            a.stopAutoCycle();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            b.removeObserver(this);
        }
    }
}
