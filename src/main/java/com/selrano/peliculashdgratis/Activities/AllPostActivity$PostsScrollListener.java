package com.selrano.peliculashdgratis.Activities;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ads.EndlessScrollListener;

/**
 * The full list's scroll listener. EndlessScrollListener casts itself to this class to reach the
 * activity.
 */
public abstract class AllPostActivity$PostsScrollListener extends EndlessScrollListener {
    public final AllPostActivity activity;

    public AllPostActivity$PostsScrollListener(AllPostActivity activity, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }
}
