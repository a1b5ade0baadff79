/*
 * Factory contract that turns an int, a track group and track indices into a TrackSelectionResult.
 */
package app.core;

public interface TrackSelectionFactory {
    TrackSelectionResult create(int i, MediaTrackGroup group, int[] tracks);
}
