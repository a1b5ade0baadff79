package app.core;

import android.media.session.MediaSession;
import android.media.session.PlaybackState;

/**
 * Base of the session holders: the player's session callback, the last state sent, and the
 * headset tap counter whose taps are turned into session commands.
 */
public abstract class MediaSessionHolder2 implements SessionOwner {
    public final MultiTapDetector tapDetector;
    public final MediaSession.Callback callback;
    public PlaybackState playbackState;

    /**
     * The session callback is kept, and a tap counter routing back into this holder is created
     * once for its lifetime; up to three taps are told apart.
     */
    public MediaSessionHolder2(final MediaSessionController.SessionCallback callback) {
        this.callback = callback;
        this.tapDetector = new MultiTapDetector(3, new MediaSessionCallback(this));
    }
}
