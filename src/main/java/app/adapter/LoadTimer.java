/*
 * Countdown whose finish reads the loading, empty and content views from the listener that started
 * it, hiding the first two and showing the content; ticks do nothing.
 */
package app.adapter;

import android.os.CountDownTimer;
import android.view.View;

public
class LoadTimer extends CountDownTimer {
    public final SourcesResponseListener listener;

    public LoadTimer(SourcesResponseListener sourcesResponseListener,long time, long interval) {
        super(time, interval);
        this.listener = sourcesResponseListener;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        listener.loadingView.setVisibility(View.GONE);
        listener.emptyLayout.setVisibility(View.GONE);
        listener.contentLayout.setVisibility(View.VISIBLE);
    }
}
