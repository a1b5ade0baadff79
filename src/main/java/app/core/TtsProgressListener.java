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

    /**
     * Audio chunks, synthesis start and stop are ignored.
     */
    @Override
    public final void onAudioAvailable(String str, byte[] bArr) {
    }

    @Override
    public final void onBeginSynthesis(String str, int i, int i4, int i6) {
    }

    @Override
    public final void onDone(String str) {
        // Callbacks arrive on a TTS thread, so each one is posted to the main handler instead of
        // running directly.
        MainHandler.post(() -> this.callback.onDone(str));
    }

    @Override
    public final void onError(String str) {
        MainHandler.post(() -> this.callback.onError(str, -1));
    }

    @Override
    public final void onRangeStart(String str, int i, int i4, int i6) {
        // The range start and end are passed on; the last argument is dropped.
        MainHandler.post(new DelayedCall(this, str, i, i4));
    }

    @Override
    public final void onStart(String str) {
        MainHandler.post(() -> this.callback.onStart(str));
    }

    @Override
    public final void onStop(String str, boolean z) {
    }

    @Override
    public final void onError(String str, int i) {
        // This overload carries the error code as well; the one-argument onError posts without a
        // code.
        MainHandler.post(() -> this.callback.onError(str, i));
    }
}
