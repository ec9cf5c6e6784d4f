/*
 * Keeps a local SQLite database with two tables: one lists viewed episode ids, and one holds
 * favourites with title, image and type, keyed by content id. Callers insert, check and delete
 * rows by content id and name the table on each call.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        // Raising the schema version above 2 makes onUpgrade drop and rebuild both tables, which
        // loses their rows.
        super(context, "PELIS24 DB", null, 2);
    }

    public void insertValues(ContentValues contentValues, String unused, String table) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // In tbl_fav, re-inserting an existing content_id overwrites that row. viewed_episodes has
        // no key, so repeats pile up.
        writableDatabase.insertWithOnConflict(table, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        writableDatabase.close();
    }

    public boolean contentExists(String contentId, String table) {
        // The table name is joined into the SQL text, so it must be one of the two tables made in
        // onCreate. Any row count above zero means the id is present.
        Cursor cursor = getWritableDatabase().rawQuery("SELECT  * FROM " + table + " WHERE CONTENT_ID = ?", new String[]{contentId});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else if (cursor == null) {
            return false;
        } else {
            try {
                cursor.close();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public void deleteContent(String contentId, String table) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // Removes every row of the named table whose content_id matches the given id.
        writableDatabase.delete(table, "content_id = ?", new String[]{String.valueOf(contentId)});
        writableDatabase.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE viewed_episodes(content_id TEXT)");
        db.execSQL("CREATE TABLE tbl_fav(content_id INTEGER PRIMARY KEY,content_title TEXT,content_imagen TEXT,content_type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS viewed_episodes");
        db.execSQL("DROP TABLE IF EXISTS tbl_fav");
        onCreate(db);
    }
}
