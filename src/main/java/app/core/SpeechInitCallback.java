/*
 * Handles the engine's readiness answer. On success it sets the progress listener and applies
 * configuration, speed and pitch. In either case it then reports progress and notifies listeners;
 * on success it also runs a queued task or a deferred close.
 */
package app.core;

/**
 * Finishes setting the engine up once it has answered whether it is ready.
 */
public final class SpeechInitCallback {
    public final ObservablePlayer engine;

    public SpeechInitCallback(ObservablePlayer configSource) {
        this.engine = configSource;
    }

    public final void onReady(boolean ready) {
        ObservablePlayer configSource = this.engine;
        // A state other than 1 is reported but does not stop the handling.
        if (configSource.getState() != 1) {
            configSource.reportError(new Exception("init answered in state " + configSource.getState()));
        }
        if (ready) {
            TtsManager manager = this.engine.engine;
            if (manager == null) {
                throw new AssertionError();
            }
            manager.tts.setOnUtteranceProgressListener(this.engine.navigator);
            this.engine.configure();
            float speechRate = ((Number) this.engine.speed.getValue()).floatValue();
            // Speed and pitch are applied in separate try blocks, so a failure in one is reported
            // and the other is still set.
            try {
                manager.tts.setSpeechRate(speechRate);
            } catch (Throwable e) {
                this.engine.reportError(e);
            }
            float pitch = ((Number) this.engine.pitch.getValue()).floatValue();
            try {
                manager.tts.setPitch(pitch);
            } catch (Throwable e) {
                this.engine.reportError(e);
            }
        }
        // Progress 2 follows success and 3 failure, and it is sent before the listeners are told.
        this.engine.onProgress(ready ? 2 : 3);
        ObservablePlayer player = this.engine;
        for (PlayerListener listener : player.listeners) {
            listener.onInit(player.engine.device, ready);
        }
        if (ready) {
            // A queued task takes priority and also cancels a deferred close; close runs only when
            // nothing is queued.
            if (this.engine.pendingTask != null) {
                this.engine.startPending();
                this.engine.closePending = false;
            } else if (this.engine.closePending) {
                this.engine.closePending = false;
                this.engine.close();
            }
            if (this.engine.getState() == 2) {
                this.engine.onProgress(4);
            }
        }
    }
}
