/*
 * Connects player events to a FloatingControlPanel by keeping the panel passed in at construction
 * and refreshing that panel's overlay manager when the engine reports ready.
 */
package app.core;

import android.speech.tts.Voice;

/**
 * Player listener that reacts only to the engine becoming ready; every other playback, queue,
 * settings and error callback is deliberately left empty.
 */
public final class EditorListener implements PlayerListener {
    /**
     * Must be non-null: onEngineReady dereferences it without a check.
     */
    public final FloatingControlPanel panel;

    public EditorListener(FloatingControlPanel floatingControlPanel) {
        this.panel = floatingControlPanel;
    }

    @Override
    public final void onSpeakStart() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onIdle() {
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

    /**
     * A failed initialization (success false) is not acted on; the overlay is only refreshed once
     * onEngineReady arrives.
     */
    @Override
    public final void onInit(PlaybackDevice engine, boolean success) {
    }

    @Override
    public final void onEngineSelected(PlaybackDevice engine) {
    }

    @Override
    public final void onEngineReady() {
        // Each ready notification refreshes again, so repeated engine readiness refreshes the
        // overlay each time.
        this.panel.overlayManager.refresh();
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

    /**
     * Error codes are ignored, so after an engine error the overlay keeps whatever state its last
     * refresh produced.
     */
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

    /**
     * Destruction does not release the panel reference held by this listener.
     */
    @Override
    public final void onDestroy() {
    }
}
