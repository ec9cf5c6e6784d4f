package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Wraps a versioned SQLite database with two tables, viewed_episodes and tbl_fav. Both tables are
 * keyed by content_id.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        // Raising the version number (now 2) makes existing installs run onUpgrade, which wipes
        // every stored row.
        super(context, "PELIS24 DB", null, 2);
    }

    public void insertValues(ContentValues contentValues, String str, String str2) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE. In tbl_fav, re-inserting an
        // existing content_id overwrites that row. viewed_episodes has no key, so repeats pile up.
        writableDatabase.insertWithOnConflict(str2, null, contentValues, 5);
        writableDatabase.close();
    }

    public boolean contentExists(String str, String str2) {
        // Only the id is bound as a parameter. The table name is spliced into the SQL text. SQLite
        // identifiers are case-insensitive, so CONTENT_ID matches content_id.
        Cursor rawQuery = getWritableDatabase().rawQuery("SELECT  * FROM " + str2 + " WHERE CONTENT_ID = ?", new String[]{str});
        if (rawQuery != null && rawQuery.getCount() > 0) {
            rawQuery.close();
            return true;
        } else if (rawQuery == null) {
            return false;
        } else {
            try {
                rawQuery.close();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public void deleteContent(String str, String str2) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // Removes every row with that id, including all duplicates in viewed_episodes.
        writableDatabase.delete(str2, "content_id = ?", new String[]{String.valueOf(str)});
        writableDatabase.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("CREATE TABLE viewed_episodes(content_id TEXT)");
        sQLiteDatabase.execSQL("CREATE TABLE tbl_fav(content_id INTEGER PRIMARY KEY,content_title TEXT,content_imagen TEXT,content_type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        // Any version change discards all favourites and viewed episodes, then recreates both
        // tables empty.
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS viewed_episodes");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_fav");
        onCreate(sQLiteDatabase);
    }
}
