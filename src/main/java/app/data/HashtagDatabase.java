/*
 * Keeps categories and collections in a local SQLite database. insertCategory and insertCollection
 * copy model fields into columns and pass them to replace, which upserts the row by id.
 * updateCollectionColumn overwrites a single column of one collection row. Each write opens the
 * writable database and closes it once done. Schema version 1 builds three tables, and any version
 * change drops all three and rebuilds them empty, so every stored row is lost.
 */
package app.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.Category;
import app.model.CollectionItem;

public class HashtagDatabase extends SQLiteOpenHelper {

    public HashtagDatabase(Context context) {
        // Database file name and schema version; raising the version makes SQLiteOpenHelper run
        // onUpgrade on the next open.
        super(context, "HashtagSocialDb", null, 1);
    }

    /**
     * Sets column_name to column_value in the collection_tbl row whose id equals collection_id,
     * and returns the count of rows changed. Because id is the primary key, that count is 1 when
     * the id exists and 0 when it does not. The column name is used as given, so it must name a
     * collection_tbl column.
     */
    public int updateCollectionColumn(String column_name, String column_value, int collection_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(column_name, column_value);
        int result = db.update("collection_tbl", values, "id = ?", new String[]{String.valueOf(collection_id)});
        db.close();
        return result;
    }

    /**
     * Writes every column of category_tbl; a category already stored under its id is replaced.
     */
    public void insertCategory(Category category) {
        ContentValues values = new ContentValues();
        values.put("id", category.id);
        values.put("title", category.title);
        values.put("parent", category.parent);
        values.put("image", category.image);
        values.put("views", category.views);
        values.put("created_at", category.createdAt);
        replace("category_tbl", values);
    }

    /**
     * Writes every column of collection_tbl; a collection already stored under its id is replaced.
     */
    public void insertCollection(CollectionItem item) {
        ContentValues values = new ContentValues();
        values.put("id", item.id);
        values.put("title", item.title);
        values.put("category", item.category);
        values.put("image", item.image);
        values.put("views", item.views);
        values.put("content_ig", item.contentIg);
        values.put("content_fb", item.contentFb);
        values.put("content_tk", item.contentTk);
        values.put("content_tr", item.contentTr);
        values.put("created_at", item.createdAt);
        replace("collection_tbl", values);
    }

    private void replace(String table, ContentValues values) {
        SQLiteDatabase db = this.getWritableDatabase();
        // CONFLICT_REPLACE removes any row that clashes on the id primary key before inserting.
        // Writing id 7 twice therefore leaves one row holding the newer values.
        db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE category_tbl(id INTEGER PRIMARY KEY,title TEXT,parent TEXT,image TEXT,views TEXT,created_at DATETIME)");
        db.execSQL("CREATE TABLE collection_tbl(id INTEGER PRIMARY KEY,title TEXT,category TEXT,image TEXT,views TEXT,content_ig TEXT,content_fb TEXT,content_tk TEXT,content_tr TEXT,created_at DATETIME)");
        // tips_tbl has the same columns as collection_tbl.
        db.execSQL("CREATE TABLE tips_tbl(id INTEGER PRIMARY KEY,title TEXT,category TEXT,image TEXT,views TEXT,content_ig TEXT,content_fb TEXT,content_tk TEXT,content_tr TEXT,created_at DATETIME)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change discards all stored categories, collections and tips before onCreate
        // recreates the empty tables.
        db.execSQL("DROP TABLE IF EXISTS category_tbl");
        db.execSQL("DROP TABLE IF EXISTS collection_tbl");
        db.execSQL("DROP TABLE IF EXISTS tips_tbl");
        this.onCreate(db);
    }
}
