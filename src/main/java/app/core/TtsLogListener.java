/*
 * Turns text-to-speech player callbacks into one-line log messages, each prefixed with TTS:, and
 * hands them to the abstract logMessage sink that subclasses implement. Callbacks that carry
 * numbers or engine details build their text in a shared static StringBuilder; several callbacks
 * log nothing. watchEarlyAccess also subscribes to a speech job's raw output and logs how it ends,
 * stopping the collection at a terminal state.
 */
package app.core;

import java.util.concurrent.CancellationException;

public abstract class TtsLogListener implements PlayerListener {
    /**
     * Receives every finished line; subclasses decide where it goes. It is also called from inside
     * the watchEarlyAccess collector.
     */
    public abstract void logMessage(String str);

    public TtsLogListener() {
        // The field is final and set only here, so onSpeakSequence logs for every instance.
        logEnabled = true;
    }

    @Override
    public final void onPitchChanged(float pitch) {
        // prepare() is called before each use because the builder is a static shared by all
        // callers.
        SharedStringBuilder.prepare();
        StringBuilder sb = SharedStringBuilder.builder;
        sb.append("TTS: pitch ");
        sb.append(pitch);
        logMessage(sb.toString());
    }

    @Override
    public final void onRateChanged(float rate) {
        SharedStringBuilder.prepare();
        StringBuilder sb = SharedStringBuilder.builder;
        sb.append("TTS: rate ");
        sb.append(rate);
        logMessage(sb.toString());
    }

    /**
     * Engine ready and selection, range start, speak end and started produce no log line.
     */
    @Override
    public final void onEngineReady() {
    }

    @Override
    public final void onEngineSelected(PlaybackDevice device) {
    }

    @Override
    public final void onNewData(MediaFormat2<?> mediaInfo) {
        logMessage("TTS: new data");
    }

    @Override
    public final void onRangeStart(int mediaStart, int mediaEnd) {
    }

    @Override
    public final void onSpeakEnd() {
    }

    @Override
    public final void onSpeakSequence(int activeIndex, int totalCount, MediaFormat2 mediaInfo, CharSequence nextWord, Object nextOutput) {
        if (this.logEnabled) {
            logMessage("TTS: speak sequence");
        }
    }

    @Override
    public final void onSpeakStart() {
        logMessage("TTS: speak start");
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void watchEarlyAccess(SpeechJob processor) {
        logMessage("TTS: ea start");
        Assertions2.collect(processor.getRawOutput(), Dispatchers2.DEFAULT, new FlowCollector() {
            @Override
            public final Object emit(Object state, Continuation completion) {
                // Idle and Stopped are ignored, and collection continues.
                if (ErrorUtils.equalsNullSafe((SpeechJob.State) state, SpeechJob.State.Idle.INSTANCE) || ErrorUtils.equalsNullSafe(state, SpeechJob.State.Stopped.INSTANCE)) {
                    return UnitValue.INSTANCE;
                }
                // Starting, Finished and Errored each log their outcome and throw
                // CancellationException, which ends this collection; Starting is logged as
                // canceled.
                if (ErrorUtils.equalsNullSafe(state, SpeechJob.State.Starting.INSTANCE)) {
                    TtsLogListener.this.logMessage("TTS: ea canceled");
                    throw new CancellationException();
                }
                if (ErrorUtils.equalsNullSafe(state, SpeechJob.State.Finished.INSTANCE)) {
                    TtsLogListener.this.logMessage("TTS: ea done");
                    throw new CancellationException();
                }
                if (state instanceof SpeechJob.State.Errored) {
                    TtsLogListener.this.logMessage("TTS: ea failed");
                    throw new CancellationException();
                }
                // Any other state passes without logging.
                return UnitValue.INSTANCE;
            }
        });
    }

    @Override
    public final void onNoResponse(int requestId) {
        SharedStringBuilder.prepare();
        StringBuilder sb = SharedStringBuilder.builder;
        sb.append("TTS: no response ");
        sb.append(requestId);
        logMessage(sb.toString());
    }

    @Override
    public final void onError(int errorCode) {
        SharedStringBuilder.prepare();
        StringBuilder sb = SharedStringBuilder.builder;
        sb.append("TTS: err ");
        sb.append(errorCode);
        logMessage(sb.toString());
    }

    @Override
    public final void onNoEngine() {
        logMessage("TTS: noEngine");
    }

    @Override
    public final void onResponse() {
        logMessage("TTS: response");
    }

    @Override
    public final void onVoiceChanged(Timeline setting, boolean wasConfigured) {
        SharedStringBuilder.prepare();
        StringBuilder sb = SharedStringBuilder.builder;
        sb.append("TTS: voice ");
        // Logs the locale's language code and then the description; for example, language en gives
        // "TTS: voice en " followed by describe().
        sb.append(setting.getLocale().getLanguage());
        sb.append(" ");
        sb.append(setting.describe());
        logMessage(sb.toString());
    }

    @Override
    public final void onEngineListChanged() {
        logMessage("TTS: engine list change");
    }

    @Override
    public final void onIdle() {
        logMessage("TTS: idle");
    }

    @Override
    public final void onInitializing(PlaybackDevice newEngine) {
        SharedStringBuilder.prepare();
        StringBuilder sb = SharedStringBuilder.builder;
        sb.append("TTS: initializing ");
        sb.append(newEngine.describe());
        sb.append(" ");
        sb.append(newEngine.primaryInfo);
        sb.append(" ");
        sb.append(newEngine.secondaryInfo);
        logMessage(sb.toString());
    }

    @Override
    public final void onInit(PlaybackDevice engine, boolean success) {
        SharedStringBuilder.prepare();
        StringBuilder sb = SharedStringBuilder.builder;
        sb.append("TTS: init ");
        // The success flag picks the word after init, followed by the engine description and its
        // two info fields, separated by spaces.
        sb.append(success ? "success " : "filed ");
        sb.append(engine.describe());
        sb.append(" ");
        sb.append(engine.primaryInfo);
        sb.append(" ");
        sb.append(engine.secondaryInfo);
        logMessage(sb.toString());
    }

    @Override
    public final void onDestroy() {
        logMessage("TTS: destroy");
    }

    @Override
    public final void onPause() {
        logMessage("TTS: pause");
    }

    @Override
    public final void onVoiceUpdate() {
        logMessage("TTS: voice update");
    }

    public final boolean logEnabled;
}
