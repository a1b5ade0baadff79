/*
 * Wraps a framework MediaSession created with the given tag. The constructor turns on media button
 * and transport control handling and installs a callback that forwards transport commands to the
 * session callback. Headset hook presses are intercepted and counted with the tap detector instead
 * of being forwarded. setPlaybackState stores the state and pushes it to the session, destroy
 * deactivates and releases it, and activate and play do nothing here.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.media.Rating;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

public class MediaSessionHolder extends MediaSessionHolder2
{
    public final MediaSession mediaSession;

    public MediaSessionHolder(Context context, MediaSessionController.SessionCallback sessionCallback, String tag)
    {
        super(sessionCallback);
        MediaSession session = new MediaSession(context, tag);
        // Handling media buttons and transport controls lets the session receive headset key
        // intents.
        session.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // The callback shares the holder's tapDetector, so the tap count carries over from one
        // button event to the next.
        session.setCallback(new MediaButtonCallback(sessionCallback, tapDetector));
        this.mediaSession = session;
    }

    @Override
    public void setPlaybackState(final PlaybackState playbackState) {
        // Kept on the holder as well as sent to the session.
        this.playbackState = playbackState;
        this.mediaSession.setPlaybackState(playbackState);
    }

    @Override
    public void destroy() {
        // A released session cannot be used again, so destroy must be the last call on this
        // holder.
        this.mediaSession.setActive(false);
        this.mediaSession.release();
    }

    @Override
    public void activate() {
    }

    @Override
    public void play() {
    }

    /**
     * Forwards each framework callback to the delegate unchanged, except media button intents that
     * carry the headset hook key.
     */
    public static final class MediaButtonCallback extends MediaSession.Callback
    {
        public final MediaSession.Callback delegate;
        public final MultiTapDetector tapHandler;

        public MediaButtonCallback(final MediaSessionController.SessionCallback delegate, final MultiTapDetector tapHandler) {
            this.delegate = delegate;
            this.tapHandler = tapHandler;
        }

        public final void onCommand(final String s, final Bundle bundle, final ResultReceiver resultReceiver) {
            this.delegate.onCommand(s, bundle, resultReceiver);
        }

        public final void onCustomAction(final String s, final Bundle bundle) {
            this.delegate.onCustomAction(s, bundle);
        }

        public final void onFastForward() {
            this.delegate.onFastForward();
        }

        public final boolean onMediaButtonEvent(final Intent intent) {
            // Intents without a key event fall through to the default framework handling.
            final KeyEvent keyEvent = (KeyEvent)intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
            if (keyEvent != null) {
                final MultiTapDetector tapHandler = this.tapHandler;
                // 79 is the headset hook key; taps are counted on key up (action 1)
                if (keyEvent.getKeyCode() == 79) {
                    if (keyEvent.getAction() == 1) {
                        // A new tap cancels the pending timeout so the count keeps growing within
                        // the double-tap window.
                        if (tapHandler.pending) {
                            tapHandler.handler.removeCallbacks(tapHandler.timeoutTask);
                            tapHandler.pending = false;
                        }
                        final int count = tapHandler.tapCount + 1;
                        tapHandler.tapCount = count;
                        // Reaching maxTaps reports the count at once and resets it, so with
                        // maxTaps 3 the third quick tap fires onTaps(3). Fewer taps post
                        // timeoutTask after the system double-tap timeout.
                        if (count >= tapHandler.maxTaps) {
                            tapHandler.listener.onTaps(count);
                            tapHandler.tapCount = 0;
                        } else {
                            tapHandler.pending = true;
                            tapHandler.handler.postDelayed(tapHandler.timeoutTask, (long)ViewConfiguration.getDoubleTapTimeout());
                        }
                    }
                    // Every headset hook event, key down included, is consumed here and never
                    // reaches the framework default.
                    return true;
                }
            }
            return super.onMediaButtonEvent(intent);
        }

        public final void onPause() {
            this.delegate.onPause();
        }

        public final void onPlay() {
            this.delegate.onPlay();
        }

        public final void onPlayFromMediaId(final String s, final Bundle bundle) {
            this.delegate.onPlayFromMediaId(s, bundle);
        }

        public final void onPlayFromSearch(final String s, final Bundle bundle) {
            this.delegate.onPlayFromSearch(s, bundle);
        }

        public final void onPlayFromUri(final Uri uri, final Bundle bundle) {
            this.delegate.onPlayFromUri(uri, bundle);
        }

        public final void onPrepare() {
            this.delegate.onPrepare();
        }

        public final void onPrepareFromMediaId(final String s, final Bundle bundle) {
            this.delegate.onPrepareFromMediaId(s, bundle);
        }

        public final void onPrepareFromSearch(final String s, final Bundle bundle) {
            this.delegate.onPrepareFromSearch(s, bundle);
        }

        public final void onPrepareFromUri(final Uri uri, final Bundle bundle) {
            this.delegate.onPrepareFromUri(uri, bundle);
        }

        public final void onRewind() {
            this.delegate.onRewind();
        }

        public final void onSeekTo(final long n) {
            this.delegate.onSeekTo(n);
        }

        public final void onSetPlaybackSpeed(final float n) {
            this.delegate.onSetPlaybackSpeed(n);
        }

        public final void onSetRating(final Rating rating) {
            this.delegate.onSetRating(rating);
        }

        public final void onSkipToNext() {
            this.delegate.onSkipToNext();
        }

        public final void onSkipToPrevious() {
            this.delegate.onSkipToPrevious();
        }

        public final void onSkipToQueueItem(final long n) {
            this.delegate.onSkipToQueueItem(n);
        }

        public final void onStop() {
            this.delegate.onStop();
        }
    }
}
