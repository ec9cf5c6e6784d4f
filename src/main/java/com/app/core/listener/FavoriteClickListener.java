/*
 * Toggles the current movie in the favourites table on each click. The post's ID is checked with
 * contentExists: if it is absent, a row is inserted from the post JSON, and otherwise the row is
 * deleted. The heart icon is then swapped to match, and it is tinted with the primary text colour
 * in both cases.
 */
package com.app.core.listener;

import android.content.ContentValues;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.selrano.peliculashdgratis.Activities.MoviesDetailActivity;
import com.selrano.peliculashdgratis.Activities.MoviesDetailActivity.MovieDetailHolder;
import com.selrano.peliculashdgratis.R;

/**
 * Favourite button on the movie detail screen. It adds the movie to tbl_fav, or removes it when it
 * is already there, and shows the matching heart.
 */
public class FavoriteClickListener implements View.OnClickListener {

    public final MovieDetailHolder detailHolder;
    public final JsonObject postObject;

    public FavoriteClickListener(MovieDetailHolder detailHolder, JsonObject postObject) {
        this.detailHolder = detailHolder;
        this.postObject = postObject;
    }

    @Override
    public void onClick(View v) {
        MoviesDetailActivity detailActivity = detailHolder.detailActivity;
        // postObject must hold ID as a string, and insertion also needs post_title, post_type and
        // foto. A missing key makes get return null, and the next call throws.
        String postId = postObject.get("ID").getAsString();
        if (!detailActivity.databaseHelper.contentExists(postId, "tbl_fav")) {
            ContentValues values = new ContentValues();
            values.put("content_id", postId);
            values.put("content_title", postObject.get("post_title").getAsString());
            values.put("content_type", postObject.get("post_type").getAsString());
            values.put("content_imagen", postObject.get("foto").getAsString());
            detailActivity.databaseHelper.insertValues(values, null, "tbl_fav");
            detailActivity.img_favorite.setImageDrawable(detailHolder.activity.getResources().getDrawable(R.drawable.ic_heart));
        } else {
            detailActivity.databaseHelper.deleteContent(postId, "tbl_fav");
            detailActivity.img_favorite.setImageDrawable(detailHolder.activity.getResources().getDrawable(R.drawable.ic_heart_outline));
        }
        detailActivity.img_favorite.setColorFilter(ContextCompat.getColor(detailHolder.activity, R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
    }
}
