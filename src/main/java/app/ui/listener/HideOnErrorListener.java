package app.ui.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.selrano.peliculashdgratis.Activities.MainActivity;

/**
 * Hides the loading animation and the result list on error
 */
public class HideOnErrorListener implements e.b.c.p.a {
    private final LottieAnimationView loadingAnimation;
    private final RecyclerView resultList;

    public HideOnErrorListener(MainActivity mainActivity, LottieAnimationView loadingAnimation, RecyclerView resultList) {
        this.loadingAnimation = loadingAnimation;
        this.resultList = resultList;
    }

    @Override
    public void a(e.b.c.t error) {
        loadingAnimation.setVisibility(View.GONE);
        resultList.setVisibility(View.GONE);
    }
}
