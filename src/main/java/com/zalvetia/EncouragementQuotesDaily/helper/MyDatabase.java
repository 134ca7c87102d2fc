/*
 * Reads the quote database that SQLiteAssetHelper copies from the app's assets and turns its rows
 * into Authors, CategoriesHelper and QuotesHelper objects. Each query method runs raw SQL on the
 * readable database, walks the cursor from the first row to the last, copies named columns into a
 * new object per row, closes the cursor and returns the list, which is empty when no row matches.
 * markFavorite is the only method that writes, and it changes the is_favourite column that
 * getFavouriteQuotes filters on. Every query method except getAllAuthors reuses the cursor field
 * c, so each call replaces whatever the previous call left there.
 */
package com.zalvetia.EncouragementQuotesDaily.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

public class MyDatabase extends SQLiteAssetHelper {
    /**
     * Asset file name and schema version; raising DB_VERSION above the installed version triggers
     * the upgrade path set up in the constructor.
     */
    private static String DB_NAME = "store.db";
    private static int DB_VERSION = 12;
    private static final String TABLE_AUTHORS = "authors",
            TABLE_CATEGORY = "categories",
            TABLE_QUOTES = "quotes";

    /**
     * Column names; KEY_NAME is read from both authors and categories, and KEY_Image is read from
     * all three tables.
     */
    private static final String KEY_ID = "_id", KEY_NAME = "name", KEY_Image="image",
            KEY_CATEGORY_NAME = "category", KEY_QUOTE = "quote", KEY_AUTHOR = "author",
            KEY_IS_FAVORITE = "is_favourite";

    /**
     * Cursor reused by the quote and category queries; each one assigns, iterates and closes it
     * before returning, so a returned list no longer depends on it.
     */
    private Cursor c;

    public MyDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // With forced upgrade, a version increase replaces the installed database with the asset
        // copy instead of migrating it, so favourite flags set through markFavorite do not survive
        // a DB_VERSION bump.
        setForcedUpgrade();
    }

    public List<Authors> getAllAuthors(){
        List<Authors> authors = new ArrayList<>();
        String selectQuery = "SELECT * FROM authors ORDER BY name";
        Log.e("Authors", selectQuery);

        Cursor c = this.getReadableDatabase().rawQuery(selectQuery, null);

        // Iterate through all the entries.
        if(c.moveToFirst()) {
            // moveToFirst returns false on an empty table, which skips this loop and leaves an
            // empty list.
            do {
                Authors au = new Authors();
                au.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                au.setName(c.getString(c.getColumnIndex(KEY_NAME)));
                au.setImage(c.getString(c.getColumnIndex(KEY_Image)));
                authors.add(au);
            } while (c.moveToNext());
        }
        c.close();
        return authors;

    }

    public List<QuotesHelper> getAuthorQuotes(String Author)
    {
        List<QuotesHelper> quotes = new ArrayList<>();
        // The author is bound as a parameter and compared exactly; String.valueOf turns a null
        // argument into the text "null", which matches only an author stored under that literal
        // name.
        String selectQuery = "SELECT * FROM quotes WHERE author = ?";
        Log.e("Quotes", selectQuery);
        c = this.getReadableDatabase().rawQuery(selectQuery, new String[]{String.valueOf(Author)});

        // Iterate through all the entries.
        if(c.moveToFirst()) {
            do {
                QuotesHelper qu = new QuotesHelper();
                qu.setQuoteId(c.getInt(c.getColumnIndex(KEY_ID)));
                qu.setIsFavorite(c.getInt(c.getColumnIndex(KEY_IS_FAVORITE)));
                qu.setQuote(c.getString(c.getColumnIndex(KEY_QUOTE)));
                qu.setCategoryName(c.getString(c.getColumnIndex(KEY_CATEGORY_NAME)));
                qu.setAuthorImage(c.getString(c.getColumnIndex(KEY_Image)));
                // The author comes from the argument rather than the row; under the equality
                // filter both hold the same text.
                qu.setAuthor(Author);
                quotes.add(qu);
            } while (c.moveToNext());
        }
        c.close();
        return quotes;

    }

    public ArrayList<QuotesHelper> getRandomQuotes(int limit)
    {
        ArrayList<QuotesHelper> quotes = new ArrayList<>();
        // The limit is appended as an integer: 1 yields a single random row, a value above the row
        // count yields every quote in shuffled order, and in SQLite a negative value removes the
        // bound.
        String selectQuery = "SELECT * FROM quotes ORDER BY RANDOM() LIMIT "+limit;
        Log.e("Quotes", selectQuery);
        c = this.getReadableDatabase().rawQuery(selectQuery, null);

        // Iterate through all the entries.
        if(c.moveToFirst()) {
            do {
                QuotesHelper qu = new QuotesHelper();
                qu.setQuoteId(c.getInt(c.getColumnIndex(KEY_ID)));
                qu.setQuote(c.getString(c.getColumnIndex(KEY_QUOTE)));
                qu.setIsFavorite(c.getInt(c.getColumnIndex(KEY_IS_FAVORITE)));
                qu.setAuthor(c.getString(c.getColumnIndex(KEY_AUTHOR)));
                qu.setCategoryName(c.getString(c.getColumnIndex(KEY_CATEGORY_NAME)));
                qu.setAuthorImage(c.getString(c.getColumnIndex(KEY_Image)));
                quotes.add(qu);
            } while (c.moveToNext());
        }
        c.close();
        return quotes;

    }

    public List<CategoriesHelper> getCategories()
    {
        List<CategoriesHelper> categories = new ArrayList<>();
        // There is no ORDER BY, so the list follows SQLite's scan order.
        String selectQuery = "SELECT * FROM categories";
        Log.e("Quotes", selectQuery);
        c = this.getReadableDatabase().rawQuery(selectQuery, null);

        // Iterate through all the entries.
        if(c.moveToFirst()) {
            do {
                CategoriesHelper category = new CategoriesHelper();
                category.setId(c.getInt(c.getColumnIndex(KEY_ID)));
                category.setCategory(c.getString(c.getColumnIndex(KEY_NAME)));
                category.setImage(c.getString(c.getColumnIndex(KEY_Image)));
                categories.add(category);
            } while (c.moveToNext());
        }
        c.close();
        return categories;

    }

    public List<QuotesHelper> getCategoryQuotes(String category)
    {
        List<QuotesHelper> quotes = new ArrayList<>();
        // This uses the same exact-match binding as getAuthorQuotes, but on the category column.
        String selectQuery = "SELECT * FROM quotes WHERE category = ?";
        Log.e("Quotes", selectQuery);
        c = this.getReadableDatabase().rawQuery(selectQuery, new String[]{String.valueOf(category)});

        // Iterate through all the entries.
        if(c.moveToFirst()) {
            do {
                QuotesHelper qu = new QuotesHelper();
                qu.setQuoteId(c.getInt(c.getColumnIndex(KEY_ID)));
                qu.setQuote(c.getString(c.getColumnIndex(KEY_QUOTE)));
                qu.setIsFavorite(c.getInt(c.getColumnIndex(KEY_IS_FAVORITE)));
                qu.setAuthor(c.getString(c.getColumnIndex(KEY_AUTHOR)));
                qu.setCategoryName(c.getString(c.getColumnIndex(KEY_CATEGORY_NAME)));
                qu.setAuthorImage(c.getString(c.getColumnIndex(KEY_Image)));
                quotes.add(qu);
            } while (c.moveToNext());
        }
        c.close();
        return quotes;

    }

    public List<QuotesHelper> getFavouriteQuotes()
    {
        List<QuotesHelper> quotes = new ArrayList<>();
        // Only rows whose flag is exactly 1 count; markFavorite(id, 1) adds a quote here and
        // markFavorite(id, 0) removes it.
        String selectQuery = "SELECT * FROM quotes WHERE is_favourite = 1";
        Log.e("Quotes", selectQuery);
        c = this.getReadableDatabase().rawQuery(selectQuery, null);

        // Iterate through all the entries.
        if(c.moveToFirst()) {
            do {
                QuotesHelper qu = new QuotesHelper();
                qu.setQuoteId(c.getInt(c.getColumnIndex(KEY_ID)));
                qu.setQuote(c.getString(c.getColumnIndex(KEY_QUOTE)));
                qu.setIsFavorite(c.getInt(c.getColumnIndex(KEY_IS_FAVORITE)));
                qu.setAuthor(c.getString(c.getColumnIndex(KEY_AUTHOR)));
                qu.setCategoryName(c.getString(c.getColumnIndex(KEY_CATEGORY_NAME)));
                qu.setAuthorImage(c.getString(c.getColumnIndex(KEY_Image)));
                quotes.add(qu);
            } while (c.moveToNext());
        }
        c.close();
        return quotes;

    }

    public ArrayList<QuotesHelper> getQuotebyId(int id)
    {
        ArrayList<QuotesHelper> quotes = new ArrayList<>();
        // An unmatched id yields an empty list rather than null.
        String selectQuery = "SELECT * FROM quotes WHERE _id = "+id;
        Log.e("Quotes", selectQuery);
        c = this.getReadableDatabase().rawQuery(selectQuery, null);

        // Iterate through all the entries.
        if(c.moveToFirst()) {
            do {
                QuotesHelper qu = new QuotesHelper();
                qu.setQuoteId(c.getInt(c.getColumnIndex(KEY_ID)));
                qu.setAuthor(c.getString(c.getColumnIndex(KEY_AUTHOR)));
                qu.setQuote(c.getString(c.getColumnIndex(KEY_QUOTE)));
                qu.setAuthorImage(c.getString(c.getColumnIndex(KEY_Image)));
                qu.setCategoryName(c.getString(c.getColumnIndex(KEY_CATEGORY_NAME)));
                qu.setIsFavorite(c.getInt(c.getColumnIndex(KEY_IS_FAVORITE)));
                quotes.add(qu);
            } while (c.moveToNext());
        }
        c.close();
        return quotes;

    }

    /**
     * Sets is_favourite on the row with the given _id and returns the number of rows changed, so 0
     * means no quote had that id; synchronized serializes concurrent calls on the same instance.
     */
    public synchronized int markFavorite(int id, int value) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(MyDatabase.KEY_IS_FAVORITE, value);
        return db.update(MyDatabase.TABLE_QUOTES, values, MyDatabase.KEY_ID + " = " + id, null);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drops quotes, categories and authors in that order, then passes the emptied database to
        // onCreate; IF EXISTS stops a drop from failing when its table is already absent.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_QUOTES);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_CATEGORY);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_AUTHORS);
        onCreate(db);

    }
}
