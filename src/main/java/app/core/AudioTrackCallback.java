/*
 * Turns an AudioTrack's stream events into a renderer wake-up. onDataRequest and onTearDown share
 * one body. It reaches the current track through owner.host, drops events from any other track,
 * and calls the renderer's wakeup listener only when a listener is attached and
 * host.streamCallbacksEnabled is set.
 */
package app.core;

import android.media.AudioTrack;

public final class AudioTrackCallback extends AudioTrack.StreamEventCallback {

    public final MainThreadDispatcher owner;

    public AudioTrackCallback(MainThreadDispatcher audioSink) {
        super();
        this.owner = audioSink;
    }

    @Override // android.media.AudioTrack.StreamEventCallback
    public final void onDataRequest(AudioTrack audioTrack, int i) {
        // Events from a track that has since been replaced on the host are ignored, so a stale
        // track cannot wake the renderer.
        if (!audioTrack.equals(this.owner.host.audioTrack)) {
            return;
        }
        AudioOutput host = this.owner.host;
        OutputListener player = host.listener;
        if (player != null && host.streamCallbacksEnabled) {
            WakeupListener listener = player.renderer.wakeupListener;
            if (listener != null) {
                listener.onWakeup();
            }
        }
    }

    @Override // android.media.AudioTrack.StreamEventCallback
    public final void onTearDown(AudioTrack audioTrack) {
        if (!audioTrack.equals(this.owner.host.audioTrack)) {
            return;
        }
        AudioOutput host = this.owner.host;
        OutputListener player = host.listener;
        if (player != null && host.streamCallbacksEnabled) {
            WakeupListener listener = player.renderer.wakeupListener;
            if (listener != null) {
                listener.onWakeup();
            }
        }
    }
}
