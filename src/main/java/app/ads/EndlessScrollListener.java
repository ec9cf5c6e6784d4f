package app.ads;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.LoadMoreRunnable;

import com.selrano.peliculashdgratis.Activities.AllPostActivity.PostsScrollListener;

/**
 * Asks for more items when the last item is visible, at most once each time the list grows.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
  // The current offset index of data you have loaded
  public int pageCount = 1;
  // The total number of items in the dataset after the last load
  public int previousTotal = 0;
  // True if we are still waiting for the last set of data to load.
  public boolean loading = true;
  public LinearLayoutManager layoutManager;

  public EndlessScrollListener(LinearLayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  @Override
  public void onScrolled(RecyclerView view, int dx, int dy) {
    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
    int totalItemCount = layoutManager.getItemCount();
    // The list shrank: reset the paging state.
    if (totalItemCount < previousTotal) {
      pageCount = 1;
      previousTotal = totalItemCount;
      if (totalItemCount == 0) { this.loading = true; }
    }
    // If it's still loading, we check to see if the dataset count has
    // changed, if so we conclude it has finished loading and update the total item count.
    if (loading && totalItemCount > previousTotal) {
      loading = false;
      previousTotal = totalItemCount;
    }
    // Reached the end of the list: show the loading view and load more after a short delay.
    if (!loading && totalItemCount <= (lastVisibleItem + 1)) {
      pageCount++;
      // This works only when this object is an AllPostActivity.PostsScrollListener. Any other
      // subclass throws ClassCastException here.
      PostsScrollListener listener = (PostsScrollListener) this;
      if (!listener.activity.noMoreResults) {
        listener.activity.loadingMoreAnimation.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new LoadMoreRunnable(listener), 500L);
      }
      // This is set even when loading more is disabled, so scrolling cannot trigger again until
      // the item count changes.
      loading = true;
    }
  }

  public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
