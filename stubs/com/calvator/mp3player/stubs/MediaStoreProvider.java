/*
 * Stand-in for the phone's media library (Android's MediaStore provider, authority "media"), which
 * Robolectric does not ship. Tests register it for that authority. Audio rows are kept in SQLite and
 * filled with insert on the audio media address; albums and artists are derived from those rows.
 * Queries on the media, albums and artists addresses honour projection, selection, arguments and
 * sort order.
 */
package com.calvator.mp3player.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class MediaStoreProvider extends ContentProvider {

    private static final String[] TABLES = {"audio", "albums", "artists"};
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI("media", "*/audio/media", 0);
        MATCHER.addURI("media", "*/audio/albums", 1);
        MATCHER.addURI("media", "*/audio/artists", 2);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, album TEXT, artist TEXT)");
        db.execSQL("CREATE VIEW albums AS SELECT MIN(_id) AS _id, album, artist FROM audio GROUP BY album, artist");
        db.execSQL("CREATE VIEW artists AS SELECT MIN(_id) AS _id, artist, COUNT(*) AS number_of_tracks"
                + " FROM audio GROUP BY artist");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != 0) {
            throw new IllegalArgumentException("Only audio media can be inserted: " + uri);
        }
        return ContentUris.withAppendedId(uri, db.insertOrThrow("audio", null, values));
    }

    @Override
    public String getType(Uri uri) {
        // This stub returns null for every address, whereas Android's media provider reports a
        // MIME type for its audio addresses.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Delete and update throw in this stub, whereas Android's media provider supports both.
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    private static String table(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown address: " + uri);
        }
        return TABLES[match];
    }
}
