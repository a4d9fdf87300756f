/*
 * Runs a contains-match on track titles against the media library's audio table, sorted by title,
 * and keeps at most limit songs with their artists.
 */
package com.calvator.mp3player.loaders;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.calvator.mp3player.models.Song;

import java.util.ArrayList;
import java.util.List;

public class SongSearch {

    /**
     * Songs of the device's media library whose title contains the query, by title, at most limit.
     */
    public static List<Song> searchSongs(Context context, String query, int limit) {
        List<Song> songs = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST},
                MediaStore.Audio.Media.TITLE + " LIKE ?", new String[]{"%" + query + "%"},
                MediaStore.Audio.Media.TITLE);
        if (cursor != null) {
            // Reading stops once limit songs are held; any rows beyond that are never read.
            while (songs.size() < limit && cursor.moveToNext()) {
                songs.add(new Song(cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
        }
        return songs;
    }
}
