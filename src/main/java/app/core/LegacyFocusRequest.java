/*
 * Ties audio focus to a start/stop lifecycle: onStart asks for full focus on the music stream and
 * onStop gives it up.
 */
package app.core;

import android.media.AudioManager;

/**
 * Holds the audio focus for speech on the music stream (before API 26).
 */
public final class LegacyFocusRequest implements LifecycleListener2 {
    public final AudioManager audioManager;
    public final AudioManager.OnAudioFocusChangeListener listener;

    public LegacyFocusRequest(AudioManager audioManager, AudioManager.OnAudioFocusChangeListener listener) {
        this.audioManager = audioManager;
        this.listener = listener;
    }

    @Override
    public final void onStart() {
        this.audioManager.requestAudioFocus(this.listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public final void onStop() {
        // abandonAudioFocus matches by listener, so this must be the same object passed to
        // requestAudioFocus in onStart.
        this.audioManager.abandonAudioFocus(this.listener);
    }
}
