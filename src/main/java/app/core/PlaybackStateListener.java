/*
 * Player listener that mirrors whether playback is running into an observable boolean. Play sets
 * it true, stop and pause set it false, and every other callback leaves it alone.
 */
package app.core;

public final class PlaybackStateListener implements PlayerListener {
    /**
     * Written by this class, never read by it.
     */
    public final ObservableValue<Boolean> playingState;

    public PlaybackStateListener(ObservableValue<Boolean> observableValue) {
        this.playingState = observableValue;
    }

    @Override
    public final void onPlay() {
        this.playingState.setValue(true);
    }

    @Override
    public final void onStop() {
        // Stop and pause both map to false, so the flag cannot tell them apart.
        this.playingState.setValue(false);
    }

    @Override
    public final void onPause() {
        this.playingState.setValue(false);
    }

    /**
     * Idle, completion, ending and buffering leave the flag unchanged, so it stays true after
     * playback finishes unless stop or pause is also reported.
     */
    @Override
    public final void onIdle() {}

    @Override
    public final void onComplete() {}

    @Override
    public final void onReady() {}

    @Override
    public final void onBuffering() {}

    @Override
    public final void onSeekStart() {}

    @Override
    public final void onSeekEnd() {}

    /**
     * Timeline, format, device and volume changes carry no playing state here and are ignored.
     */
    @Override
    public final void onTimelineChanged(PlaybackTimeline timeline, boolean z) {}

    @Override
    public final void onDimensions(int i, int i2) {}

    @Override
    public final void onFormatChanged(MediaFormat2 mediaFormat2) {}

    @Override
    public final void onSpeedChanged(float f) {}

    @Override
    public final void onLoading() {}

    @Override
    public final void onRepeatMode(int i) {}

    @Override
    public final void onShuffleMode(int i) {}

    @Override
    public final void onSpeech(SpeechJob speechJob) {}

    @Override
    public final void onDeviceChanged(PlaybackDevice playbackDevice) {}

    @Override
    public final void onDeviceVolume(PlaybackDevice playbackDevice, boolean z) {}

    @Override
    public final void onVolumeChanged(float f) {}

    @Override
    public final void onDeviceSwitched(PlaybackDevice playbackDevice) {}

    @Override
    public final void onMessage(int i, int i2, MediaFormat2 mediaFormat2, CharSequence charSequence, Object obj) {}

    @Override
    public final void onEnded() {}
}
