/*
 * Interface for asking whether playback runs or can pause, and for stopping it.
 */
package app.core;

public interface PlaybackControl {

    boolean isPlaying();

    boolean canPause();

    void stop();
}
