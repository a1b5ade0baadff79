/*
 * Forwards start, done, error and range-start TTS events to an ObservablePlayer by posting each
 * one to MainHandler. Audio, synthesis-begin and stop events are dropped.
 */
package app.core;

import android.speech.tts.UtteranceProgressListener;

/**
 * Moves TTS progress callbacks onto the main thread for the player.
 */
public final class TtsProgressListener extends UtteranceProgressListener {
    public final ObservablePlayer callback;

    public TtsProgressListener(ObservablePlayer networkSource) {
        this.callback = networkSource;
    }

    @Override
    public final void onAudioAvailable(String utteranceId, byte[] audio) {
    }

    @Override
    public final void onBeginSynthesis(String utteranceId, int sampleRateInHz, int audioFormat, int channelCount) {
    }

    @Override
    public final void onDone(String utteranceId) {
        // utteranceId is captured, so the player receives it when the posted lambda runs.
        MainHandler.post(() -> this.callback.onDone(utteranceId));
    }

    @Override
    public final void onError(String utteranceId) {
        // This overload has no error code, so -1 is passed and both error paths reach the same
        // player callback.
        MainHandler.post(() -> this.callback.onError(utteranceId, -1));
    }

    @Override
    public final void onRangeStart(String utteranceId, int start, int end, int frame) {
        // The frame value is not passed on; only the id, start and end reach DelayedCall.
        MainHandler.post(new DelayedCall(this, utteranceId, start, end));
    }

    @Override
    public final void onStart(String utteranceId) {
        MainHandler.post(() -> this.callback.onStart(utteranceId));
    }

    @Override
    public final void onStop(String utteranceId, boolean interrupted) {
    }

    @Override
    public final void onError(String utteranceId, int errorCode) {
        MainHandler.post(() -> this.callback.onError(utteranceId, errorCode));
    }
}
