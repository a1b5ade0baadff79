/*
 * Requests speech audio focus when its lifecycle starts and gives it up when it stops. A single
 * AudioFocusRequest, built up front, carries the attributes and the change listener.
 */
package app.core;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

/**
 * Holds the audio focus for speech through an AudioFocusRequest (API 26 and later).
 */
public final class FocusRequestApi26 implements LifecycleListener2 {
    public final AudioManager audioManager;
    public final AudioFocusRequest request;

    public FocusRequestApi26(AudioManager audioManager, AudioManager.OnAudioFocusChangeListener listener) {
        this.audioManager = audioManager;
        // Gain asks for focus of unknown length, and the media and speech attributes let the
        // system treat the stream as spoken media.
        this.request = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build())
                .setOnAudioFocusChangeListener(listener)
                .build();
    }

    @Override
    public final void onStart() {
        this.audioManager.requestAudioFocus(this.request);
    }

    @Override
    public final void onStop() {
        // Abandoning needs the same request object that was used to request focus.
        this.audioManager.abandonAudioFocusRequest(this.request);
    }
}
