/*
 * Immutable title and artist of one track, filled by SongSearch and shown as a result row.
 */
package com.calvator.mp3player.models;

public class Song {
    public final String title;
    public final String artist;

    public Song(String title, String artist) {
        this.title = title;
        this.artist = artist;
    }
}
