/*
 * Runs a contains-match on album names against the media library's albums table, sorted by album
 * name, and turns at most limit rows into Album objects of name and artist.
 */
package com.calvator.mp3player.loaders;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.calvator.mp3player.models.Album;

import java.util.ArrayList;
import java.util.List;

public class AlbumSearch {

    /**
     * Albums of the device's media library whose name contains the query, by name, at most limit.
     */
    public static List<Album> searchAlbums(Context context, String query, int limit) {
        List<Album> albums = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Albums.ARTIST},
                MediaStore.Audio.Albums.ALBUM + " LIKE ?", new String[]{"%" + query + "%"},
                MediaStore.Audio.Albums.ALBUM);
        // ContentResolver.query can return null; the result is then an empty list.
        if (cursor != null) {
            // Checking the size before moveToNext stops reading at the limit; a limit of 0 or less
            // gives an empty list.
            while (albums.size() < limit && cursor.moveToNext()) {
                albums.add(new Album(cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
        }
        return albums;
    }
}
