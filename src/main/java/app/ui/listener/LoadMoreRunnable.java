/*
 * Defers a page request. When run, it passes the listener's pageCount, the layout manager's item
 * count and the activity's recycler to onLoadMore, reading them at run time rather than at
 * construction.
 */
package app.ui.listener;

import com.selrano.peliculashdgratis.Activities.AllPostActivity.PostsScrollListener;

/**
 * Asks the full list for the listener's next page.
 */
public class LoadMoreRunnable implements Runnable {
    public final PostsScrollListener listener;

    public LoadMoreRunnable(PostsScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onLoadMore(listener.pageCount, listener.layoutManager.getItemCount(), listener.activity.moviesRecycler);
    }
}
