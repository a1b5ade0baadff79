package app.core;

import android.media.session.MediaSession;
import android.media.session.PlaybackState;

public abstract class MediaSessionHolder2 implements MediaSessionHolder {
    public final CallbackWrapper wrapper;
    public final MediaSession.Callback callback;
    public PlaybackState playbackState;

    /**
     * The session callback is kept, and a wrapper routing back into this holder is created once
     * for its lifetime.
     */
    public MediaSessionHolder2(final MediaSessionManager.SessionCallback callback) {
        this.callback = callback;
        this.wrapper = new CallbackWrapper(new MediaSessionCallback(this));
    }
}
