package app.core;

import android.speech.tts.Voice;

/**
 * The floating control's player listener: the control is wanted from the start of speaking until
 * the player is idle again.
 */
public final class PlayerCallback implements PlayerListener {
    public final FloatingControlViewModel viewModel;

    public PlayerCallback(FloatingControlViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSpeakStart() {
        this.viewModel.overlayVisible.setValue(Boolean.TRUE);
    }

    @Override
    public final void onIdle() {
        this.viewModel.overlayVisible.setValue(Boolean.FALSE);
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onSpeakEnd() {
    }

    @Override
    public final void onSpeakSequence(int start, int end, MediaFormat2 source, CharSequence text, Object range) {
    }

    @Override
    public final void onRangeStart(int start, int end) {
    }

    @Override
    public final void onNewData(MediaFormat2<?> source) {
    }

    @Override
    public final void onRateChanged(float rate) {
    }

    @Override
    public final void onPitchChanged(float pitch) {
    }

    @Override
    public final void onInitializing(PlaybackDevice engine) {
    }

    @Override
    public final void onInit(PlaybackDevice engine, boolean success) {
    }

    @Override
    public final void onEngineSelected(PlaybackDevice engine) {
    }

    @Override
    public final void onEngineReady() {
    }

    @Override
    public final void onEngineListChanged() {
    }

    @Override
    public final void onNoEngine() {
    }

    @Override
    public final void onResponse() {
    }

    @Override
    public final void onStateChanged(int state) {
    }

    @Override
    public final void onError(int errorCode) {
    }

    @Override
    public final void onVoiceChanged(Voice voice, boolean byUser) {
    }

    @Override
    public final void onVoiceUpdate() {
    }

    @Override
    public final void onExportStarted(SpeechJob job) {
    }

    @Override
    public final void onDestroy() {
    }
}
