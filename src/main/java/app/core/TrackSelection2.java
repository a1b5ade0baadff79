/*
 * Fixed selection of tracks from one MediaTrackGroup. The constructor copies the chosen formats,
 * sorts them with FormatComparator, then maps each sorted format back to its index in the group by
 * identity. Positions in formats and tracks therefore line up in sorted order, not in the caller's
 * order. Equality and hashing use the group's identity and the track indices.
 */
package app.core;

import java.util.Arrays;

public class TrackSelection2 implements TrackSelectionDefinition {
    /**
     * Lazily computed hash in which 0 means not yet computed, so a hash that really is 0 is
     * recomputed on every call.
     */
    public int cachedHash;
    public final MediaFormat[] formats;
    public final int length;
    public final int[] tracks;
    public final MediaTrackGroup type;

    public TrackSelection2(MediaTrackGroup trackGroup, int[] trackIndices) {
        int length = trackIndices.length;
        // An empty index array is rejected; an index outside the group's range fails with
        // ArrayIndexOutOfBoundsException while the formats are copied.
        Preconditions.checkArgument(length > 0);
        // Throws NullPointerException here if the group is null.
        trackGroup.getClass();
        this.type = trackGroup;
        this.length = length;
        this.formats = new MediaFormat[length];
        int i2 = 0;
        while (i2 < trackIndices.length) {
            int i3 = trackIndices[i2];
            this.formats[i2] = trackGroup.formats[i3];
            i2++;
        }
        Arrays.sort(this.formats, FormatComparator.INSTANCE);
        this.tracks = new int[this.length];
        for (int i4 = 0; i4 < this.length; i4++) {
            MediaFormat format = this.formats[i4];
            int i5 = 0;
            // Identity search for the first group slot holding the same object; with duplicate
            // indices, both sorted entries map to that first slot. Every format was copied from
            // the group, so the -1 branch is not reached.
            while (true) {
                if (i5 >= trackGroup.formats.length) {
                    i5 = -1;
                    break;
                } else if (format == trackGroup.formats[i5]) {
                    break;
                } else {
                    i5++;
                }
            }
            // Example: with group formats [A, B, C] and indices [2, 0], if the comparator puts A
            // before C, tracks becomes [0, 2].
            this.tracks[i4] = i5;
        }
    }

    @Override
    public final MediaFormat getFormat(int i) {
        return this.formats[i];
    }

    @Override
    public final int indexOf(int i) {
        // Linear search that returns the position of a group track index within the sorted
        // selection, or -1 when it is not selected.
        for (int i2 = 0; i2 < this.length; i2++) {
            if (this.tracks[i2] == i) {
                return i2;
            }
        }
        return -1;
    }

    @Override
    public final int getFirstIndex() {
        // First track in sorted order, not the first index the caller passed.
        return this.tracks[0];
    }

    @Override
    public final int length() {
        return this.tracks.length;
    }

    @Override
    public final MediaTrackGroup getGroup() {
        return this.type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrackSelection2 trackSelection2 = (TrackSelection2) obj;
        return this.type == trackSelection2.type && Arrays.equals(this.tracks, trackSelection2.tracks);
    }

    @Override
    public final int hashCode() {
        if (this.cachedHash == 0) {
            this.cachedHash = (System.identityHashCode(this.type) * 31) + Arrays.hashCode(this.tracks);
        }
        return this.cachedHash;
    }
}
