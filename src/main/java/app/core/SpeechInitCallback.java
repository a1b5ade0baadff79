package app.core;

public final class SpeechInitCallback implements TtsInitializer.ReadyListener {
    public final ConfigSource engine;

    public SpeechInitCallback(ConfigSource configSource) {
        this.engine = configSource;
    }

    @Override
    public final void onReady(boolean ready) {
        ConfigSource configSource = this.engine;
        if (configSource.getState() != 1) {
            configSource.errorReporter.report(new Exception(TtsMessages.ttsErrorMessage(4)));
        }
        if (ready) {
            TtsManager manager = this.engine.engine;
            if (manager == null) {
                // Being ready requires the engine to exist.
                throw new AssertionError();
            }
            manager.tts.setOnUtteranceProgressListener(this.engine.navigator);
            ConfigSource.configure(this.engine);
            float speechRate = ((Number) this.engine.prefs.speechRate.getValue()).floatValue();
            // Rate and pitch sit in separate try blocks so that a failure setting one still lets
            // the other be applied.
            try {
                manager.tts.setSpeechRate(speechRate);
            } catch (Throwable e) {
                manager.errorReporter.report(e);
            }
            float pitch = ((Number) this.engine.prefs.pitch.getValue()).floatValue();
            try {
                manager.tts.setPitch(pitch);
            } catch (Throwable e) {
                manager.errorReporter.report(e);
            }
        }
        this.engine.onProgress(ready ? 2 : 3);
        ConfigSource configSource1 = this.engine;
        configSource1.listener.notifyEngineState(configSource1.engine.engineName, ready);
        if (ready) {
            // A pending task takes precedence over a requested close, and starting the task
            // discards that close request.
            if (this.engine.pendingTask != null) {
                this.engine.startPending();
                this.engine.closePending = false;
            } else if (this.engine.closePending) {
                this.engine.closePending = false;
                this.engine.close();
            }
            // Runs after the pending work above, so it sees whatever state startPending or close
            // left.
            if (this.engine.getState() == 2) {
                this.engine.onProgress(4);
            }
        }
    }
}
