/*
 * Immutable artist name with the track count that ResultsAdapter turns into its plural second
 * line.
 */
package com.calvator.mp3player.models;

public class Artist {
    public final String name;
    public final int numberOfTracks;

    public Artist(String name, int numberOfTracks) {
        this.name = name;
        this.numberOfTracks = numberOfTracks;
    }
}
