/*
 * A platform media session that callers feed PlaybackState updates, activate, play and finally
 * destroy.
 */
package app.core;

import android.media.session.PlaybackState;

/**
 * A platform media session kept in step with the player.
 */
public interface SessionOwner {
    void setPlaybackState(PlaybackState playbackState);

    void activate();

    void play();

    void destroy();
}
