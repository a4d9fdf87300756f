/*
 * Runs a contains-match on artist names against the media library's artists table, sorted by name,
 * and keeps at most limit artists with their track counts.
 */
package com.calvator.mp3player.loaders;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.calvator.mp3player.models.Artist;

import java.util.ArrayList;
import java.util.List;

public class ArtistSearch {

    /**
     * Artists of the device's media library whose name contains the query, by name, at most limit.
     */
    public static List<Artist> searchArtists(Context context, String query, int limit) {
        List<Artist> artists = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Artists.ARTIST, MediaStore.Audio.Artists.NUMBER_OF_TRACKS},
                MediaStore.Audio.Artists.ARTIST + " LIKE ?", new String[]{"%" + query + "%"},
                MediaStore.Audio.Artists.ARTIST);
        if (cursor != null) {
            while (artists.size() < limit && cursor.moveToNext()) {
                // Column 0 is the artist name and column 1 the track count, in the order of the
                // projection.
                artists.add(new Artist(cursor.getString(0), cursor.getInt(1)));
            }
            cursor.close();
        }
        return artists;
    }
}
