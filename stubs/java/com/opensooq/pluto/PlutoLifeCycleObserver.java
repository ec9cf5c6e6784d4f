// Stand-in for the Pluto slider library (not served): a working auto-advancing slider.
package com.opensooq.pluto;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** Runs the slider's auto-advance while the screen whose lifecycle it observes is resumed. */
public class PlutoLifeCycleObserver implements LifecycleEventObserver {
    public PlutoView slider;
    public Lifecycle lifecycle;

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            slider.startAutoCycle();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            slider.stopAutoCycle();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this);
        }
    }
}
