package app.core;

import android.net.Uri;
import android.speech.tts.Voice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Speech playback surface: source loading, engine state, position, listeners, and observable
 * speed and pitch.
 */
public interface Player {
    void resume();

    void speak(CharSequence text, String utteranceId);

    void pause();

    Voice getTimeline();

    void next();

    void setTimeline(Voice voice);

    void previous();

    boolean isReady();

    MediaFormat2<?> getSource();

    Observable<Float> getSpeed();

    /**
     * Speaks a source under a tag. speak above takes plain text instead.
     */
    void open(MediaFormat2<?> source, String title);

    boolean isPlaying();

    PlaybackDevice getSelection();

    /**
     * Speaks with the given engine from now on; its engine is set up anew.
     */
    void setSelection(PlaybackDevice playbackDevice);

    Observable<Float> getPitch();

    /**
     * Releases the engine; the next refresh or speak sets it up again. release is declared
     * separately from stop.
     */
    void release();

    void stop();

    SpeechStateHolder getMetadata();

    /**
     * 0 no engine, 1 initializing, 2 initialized, 3 failed, 4 ready, 5 speaking, 6 paused,
     * 7 exporting.
     */
    int getState();

    boolean isActive();

    /**
     * Sets the engine up again when it has been released.
     */
    void refresh();

    void addListener(PlayerListener listener);

    void removeListener(PlayerListener listener);

    /**
     * The stored choice to speak alongside other apps' audio, without taking the audio focus.
     */
    ValueHolder4<Boolean> getPlayWithOtherEnabled();

    /**
     * The text-processing rules applied to each text before it is spoken.
     */
    SubtitleState getSubtitleState();

    /**
     * The engines to choose from: the system default and the installed TTS engines.
     */
    EngineList taskQueue();

    /**
     * Speaks the text into an MP3 file at uri, beside any playback; the started job goes to the
     * listeners' onExportStarted.
     */
    void saveToFile(String text, AudioSpec.Mp3Spec spec, Uri uri);

    /**
     * The engine's voices by language, or null until the engine is ready.
     */
    VoiceCatalog voices();

    /**
     * Opens the engine's own check of its voice data (TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
     * done runs once it has been asked.
     */
    void checkVoiceData(Function0<Unit> done);

    /**
     * The export job started last by saveToFile, or null.
     */
    SpeechJob currentJob();
}
