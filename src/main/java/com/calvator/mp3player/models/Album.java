/*
 * Immutable album title and artist as read by AlbumSearch and shown by ResultsAdapter.
 */
package com.calvator.mp3player.models;

public class Album {
    public final String title;
    public final String artist;

    public Album(String title, String artist) {
        this.title = title;
        this.artist = artist;
    }
}
