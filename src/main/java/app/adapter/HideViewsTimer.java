/*
 * One-shot countdown that, once it runs out, hides the loading animation and the report layout and
 * reveals the items layout; ticks do nothing. With the 2000 and 1000 its caller passes, the swap
 * happens two seconds after start().
 */
package app.adapter;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

public
class HideViewsTimer extends CountDownTimer {
    public final LottieAnimationView loadingView;
    public final LinearLayout reportLayout;
    public final LinearLayout itemsLayout;


    public HideViewsTimer(LottieAnimationView loadingView, LinearLayout reportLayout, LinearLayout itemsLayout, long time, long interval) {
        super(time, interval);
        this.loadingView = loadingView;
        this.reportLayout = reportLayout;
        this.itemsLayout = itemsLayout;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        loadingView.setVisibility(View.GONE);
        reportLayout.setVisibility(View.GONE);
        itemsLayout.setVisibility(View.VISIBLE);
    }
}
