/*
 * Toggles whether the shown series is stored in the favorites table tbl_fav, keyed by its ID from
 * postJson, and swaps the heart icon between filled and outline to match.
 */
package app.ui.listener;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selrano.peliculashdgratis.Activities.SeriesDetailsActivity.SeriesDetailHolder;
import com.selrano.peliculashdgratis.R;

public class FavoriteToggleClickListener implements View.OnClickListener {

    public final SeriesDetailHolder detailHolder;

    public FavoriteToggleClickListener(SeriesDetailHolder detailHolder) {
        this.detailHolder = detailHolder;
    }

    @Override
    public void onClick(View v) {
        // postJson must hold ID, post_title, post_type and foto; a missing key makes get return
        // null and getAsString throw. The values are built on every click but only used on insert.
        ContentValues values = new ContentValues();
        values.put("content_id", detailHolder.detailActivity.postJson.get("ID").getAsString());
        values.put("content_title", detailHolder.detailActivity.postJson.get("post_title").getAsString());
        values.put("content_type", detailHolder.detailActivity.postJson.get("post_type").getAsString());
        values.put("content_imagen", detailHolder.detailActivity.postJson.get("foto").getAsString());
        if (!detailHolder.detailActivity.favoriteDb.contentExists(detailHolder.detailActivity.postJson.get("ID").getAsString(), "tbl_fav")) {
            SQLiteDatabase sqLiteDatabase = detailHolder.detailActivity.favoriteDb.getWritableDatabase();
            // CONFLICT_REPLACE overwrites any row that clashes on a unique key instead of failing,
            // a fallback since absence was just checked.
            sqLiteDatabase.insertWithOnConflict("tbl_fav", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            sqLiteDatabase.close();
            detailHolder.detailActivity.favoriteIcon.setImageDrawable(detailHolder.activity.getResources().getDrawable(R.drawable.ic_heart));
        } else {
            detailHolder.detailActivity.favoriteDb.deleteContent(detailHolder.detailActivity.postJson.get("ID").getAsString(), "tbl_fav");
            detailHolder.detailActivity.favoriteIcon.setImageDrawable(detailHolder.activity.getResources().getDrawable(R.drawable.ic_heart_outline));
        }
        // The tint is reapplied after each icon change, so both drawables show in the primary text
        // colour.
        detailHolder.detailActivity.favoriteIcon.setColorFilter(ContextCompat.getColor(detailHolder.activity, R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
    }
}
