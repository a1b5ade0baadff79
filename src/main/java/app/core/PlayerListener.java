/*
 * Lists every event that the speech player reports to its listeners: playback progress, rate and
 * pitch, engine setup and selection, voices, errors, export and teardown. An implementer must
 * override every method. PlayerListenerAdapter gives empty defaults, so a listener can react to
 * only the events it needs.
 */
package app.core;

import android.speech.tts.Voice;

/**
 * Events of the speech player.
 */
public interface PlayerListener {
    /** Speaking of a new source has started. */
    void onSpeakStart();

    void onPause();

    void onResume();

    /** Speaking has stopped or come to the end; the player is idle. */
    void onIdle();

    /** The source has been spoken to its end. */
    void onSpeakEnd();

    /** start..end of text, the piece of source in range, is being spoken. */
    void onSpeakSequence(int start, int end, MediaFormat2 source, CharSequence text, Object range);

    /** The piece being spoken spans start..end of the source. */
    void onRangeStart(int start, int end);

    void onNewData(MediaFormat2<?> source);

    void onRateChanged(float rate);

    void onPitchChanged(float pitch);

    void onInitializing(PlaybackDevice engine);

    void onInit(PlaybackDevice engine, boolean success);

    void onEngineSelected(PlaybackDevice engine);

    void onEngineReady();

    void onEngineListChanged();

    void onNoEngine();

    void onResponse();

    void onStateChanged(int state);

    void onError(int errorCode);

    void onVoiceChanged(Voice voice, boolean byUser);

    void onVoiceUpdate();

    void onExportStarted(SpeechJob job);

    void onDestroy();
}
