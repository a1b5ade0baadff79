/*
 * Media session holder that mirrors session playback-state changes onto its own MediaPlayer and
 * releases that player once on destroy. setPlaybackState compares the new state code with the
 * previous one and maps 1 to stop, 2 to pause and 3 to start. Every player call swallows any
 * Throwable, so a player in the wrong state cannot make session calls fail. The released flag is
 * shared by play and destroy.
 */
package app.core;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.session.PlaybackState;

/**
 * Session controller that drives a MediaPlayer directly.
 */
public final class MediaPlayerPlaybackController extends MediaSessionHolder {
    public final MediaPlayer mediaPlayer;
    /**
     * Set once by destroy; after that, play does nothing and further destroy calls return at once.
     */
    public boolean released;

    public MediaPlayerPlaybackController(Context context, MediaSessionController.SessionCallback cleanupHandler, String tag) {
        super(context, cleanupHandler, tag);
        this.mediaPlayer = new MediaPlayer();
    }

    @Override
    public final void play() {
        if (!this.released && this.mediaSession.isActive()) {
            try {
                this.mediaPlayer.start();
            } catch (Throwable e) {
            }
            PlaybackState state = this.playbackState;
            // With no playback state yet the code counts as 0, which takes the stop branch below.
            int stateCode = state != null ? state.getState() : 0;
            try {
                if (stateCode == 2) {
                    this.mediaPlayer.pause();
                } else {
                    this.mediaPlayer.stop();
                }
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public final void setPlaybackState(PlaybackState playbackState) {
        PlaybackState state = this.playbackState;
        // Read before the super call, because that call replaces the stored state that the
        // comparison needs.
        int oldStateCode = state != null ? state.getState() : 0;
        super.setPlaybackState(playbackState);
        if (oldStateCode != playbackState.getState()) {
            int stateCode = playbackState.getState();
            // Codes other than 1, 2 and 3 change the stored state but leave the player untouched;
            // a repeated code does nothing.
            if (stateCode != 1) {
                if (stateCode != 2) {
                    if (stateCode == 3) {
                        try {
                            this.mediaPlayer.start();
                        } catch (Throwable e) {
                        }
                    }
                } else {
                    try {
                        this.mediaPlayer.pause();
                    } catch (Throwable e) {
                    }
                }
            } else {
                try {
                    this.mediaPlayer.stop();
                } catch (Throwable e) {
                }
            }
        }
    }

    @Override
    public final void destroy() {
        if (!this.released) {
            // Set before super.destroy, so a second call during or after teardown skips both the
            // session cleanup and the player release.
            this.released = true;
            super.destroy();
            try {
                this.mediaPlayer.release();
            } catch (Throwable e) {
            }
        }
    }
}
