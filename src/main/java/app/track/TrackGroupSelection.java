/*
 * Pairs a track group with selected track indices; an empty index array is reported through
 * Preconditions.logError.
 */
package app.track;

import media.common.TrackGroup;

import media.util.Preconditions;

public final class TrackGroupSelection {
    public final TrackGroup group;
    public final int[] tracks;

    public TrackGroupSelection(TrackGroup group, int[] tracks) {
        if (tracks.length == 0) {
            Preconditions.logError("Empty tracks are not allowed", new IllegalArgumentException());
        }
        this.group = group;
        this.tracks = tracks;
    }
}
