/*
 * Receives playback load, ready, error and dismiss events, plus muted and paused changes.
 */
package app.core;

public interface PlaybackCallbacks {
    void onLoad(PlaybackEvent event);

    void onReady(PlaybackEvent event);

    void onError(PlaybackEvent event);

    void onDismiss();

    void setMuted(boolean muted);

    void setPaused(boolean paused);
}
