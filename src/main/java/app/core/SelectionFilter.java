package app.core;

/**
 * Decides whether a playback device is accepted and whether the filter is active.
 */
public interface SelectionFilter {
    boolean accept(PlaybackDevice device);
    boolean isActive();
}
