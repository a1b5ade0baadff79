/*
 * Tracks an audio focus state and turns it into player updates. Focus changes go to the listener's
 * player as a state change. Entering state 3 lowers the volume multiplier to 0.2, while every
 * other state restores 1.0.
 */
package app.core;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

public final class AudioFocusManager {
    public final FocusChangeHandler focusListener;
    public FocusListener listener;
    public final AudioManager audioManager;
    public int focusState;
    public float volumeMultiplier;

    public AudioFocusManager(Context context, Handler handler, ComponentListener listener) {
        volumeMultiplier = 1.0f;
        AudioManager systemService = (AudioManager) context.getApplicationContext().getSystemService("audio");
        systemService.getClass();
        audioManager = systemService;
        this.listener = listener;
        this.focusListener = new FocusChangeHandler(this, handler);
        this.focusState = 0;
    }

    public final void handleFocusChange(final int n) {
        final FocusListener listener = this.listener;
        if (listener != null) {
            ComponentListener componentListener = (ComponentListener)listener;
            final boolean playing = componentListener.player.isPlaying();
            // The second argument is 2 only while playing and n isn't 1; otherwise it is 1.
            componentListener.player.setPlayerState(n, (playing && n != 1) ? 2 : 1, playing);
        }
    }

    public final void setFocusState(final int n) {
        if (this.focusState == n) {
            return;
        }
        this.focusState = n;
        float volumeMultiplier;
        if (n == 3) {
            volumeMultiplier = 0.2f;
        }
        else {
            volumeMultiplier = 1.0f;
        }
        // A volume message goes to the renderer only when the multiplier actually changes; moving
        // from state 1 to 2 keeps 1.0 and sends nothing.
        if (this.volumeMultiplier == volumeMultiplier) {
            return;
        }
        this.volumeMultiplier = volumeMultiplier;
        final FocusListener listener = this.listener;
        if (listener != null) {
            final PlayerCore player = ((ComponentListener)listener).player;
            player.sendRendererMessage(1, 2, Float.valueOf(player.baseVolume * player.volumeControl.volumeMultiplier));
        }
    }

    public final void abandonFocus() {
        if (this.focusState == 0) {
            return;
        }
        // Below SDK 26, focus is released through the listener-based call. Resetting to state 0
        // then restores the 1.0 multiplier.
        if (AudioUtil.sdkInt < 26) {
            this.audioManager.abandonAudioFocus(this.focusListener);
        }
        this.setFocusState(0);
    }
}
