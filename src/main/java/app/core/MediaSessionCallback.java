/*
 * Reads the actions allowed by the session's current playback state and forwards a command to the
 * session callback only when the matching action bit is set. No playback state means actions of 0,
 * so every command is then ignored.
 */
package app.core;

import android.media.session.PlaybackState;

/**
 * Turns headset taps into session commands: one tap plays or pauses, two skip to the next piece
 * and more to the previous one.
 */
public final class MediaSessionCallback implements MultiTapDetector.Listener {
    public final MediaSessionHolder2 session;

    public MediaSessionCallback(MediaSessionHolder2 mediaSessionHolder) {
        this.session = mediaSessionHolder;
    }

    @Override
    public final void onTaps(int command) {
        PlaybackState playbackState = this.session.playbackState;
        long actions = playbackState != null ? playbackState.getActions() : 0L;
        if (command == 1) {
            boolean pause = false;
            // State 3 is PlaybackState.STATE_PLAYING.
            boolean playing = playbackState != null && playbackState.getState() == 3;
            // 516 is ACTION_PLAY (4) plus ACTION_PLAY_PAUSE (512), and 514 is ACTION_PAUSE (2)
            // plus ACTION_PLAY_PAUSE. With actions 512, a playing session pauses and a stopped one
            // plays.
            boolean canPlay = (actions & 516) != 0;
            if (playing && (actions & 514) != 0) {
                pause = true;
            }
            if (pause) {
                this.session.callback.onPause();
                return;
            } else {
                if (playing || !canPlay) {
                    return;
                }
                this.session.callback.onPlay();
                return;
            }
        }
        // 32 is ACTION_SKIP_TO_NEXT and 16 is ACTION_SKIP_TO_PREVIOUS. Any command other than 1 or
        // 2 takes the previous path; for example, command 3 with actions 16 calls
        // onSkipToPrevious.
        long requiredAction = command == 2 ? 32 : 16;
        if ((actions & requiredAction) != 0) {
            if (command == 2) {
                this.session.callback.onSkipToNext();
            } else {
                this.session.callback.onSkipToPrevious();
            }
        }
    }
}
