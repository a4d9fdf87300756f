/*
 * A single SQLite helper for a one-table database, search_history.db, that records queries.
 * getInstance creates it once, from the application context, and the table is made on first open.
 * addSearchQuery appends one row per call, so a query given twice is stored twice.
 */
package com.calvator.mp3player.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The queries the user searched for, kept in the app's own SQLite database.
 */
public class SearchHistory extends SQLiteOpenHelper {

    private static SearchHistory instance;

    private SearchHistory(Context context) {
        super(context, "search_history.db", null, 1);
    }

    public static synchronized SearchHistory getInstance(Context context) {
        if (instance == null) {
            // The application context is used so that the static field does not hold on to the
            // activity that first asked.
            instance = new SearchHistory(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An INTEGER PRIMARY KEY _id grows with each insert, so ordering by _id gives the queries
        // in the order they were stored.
        db.execSQL("CREATE TABLE search_history (_id INTEGER PRIMARY KEY, query TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores the query; a null or blank one, as before anything is typed, is not stored.
     */
    public void addSearchQuery(String query) {
        if (query == null || query.trim().isEmpty()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("query", query);
        // The first getWritableDatabase call creates the file and runs onCreate.
        getWritableDatabase().insert("search_history", null, values);
    }
}
