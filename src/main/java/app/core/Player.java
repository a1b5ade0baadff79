package app.core;

import kotlin.jvm.functions.Function1;
import android.net.Uri;

/**
 * Speech playback surface: source loading, queue, engine and options, position, and observable
 * speed, pitch, buffering and speaking state.
 */
public interface Player extends PlaybackControls, PlaybackStateSource {
    void resume();

    void speak(CharSequence text, String utteranceId);

    void pause();

    Timeline getTimeline();

    SpeechQueue getQueue();

    void setOnResult(Function1<? super Boolean, UnitValue> callback);

    SpeechRequest createRequest(String text);

    SpeechEngine getEngine();

    EngineOptions getEngineOptions();

    void next();

    void select(PlaybackDevice playbackDevice);

    void setTimeline(Timeline timeline);

    ProgressTracker getProgress();

    void previous();

    boolean isReady();

    void setListener(TrackSelection listener);

    DataSource<?> getSource();

    ObservableValue<Float> getSpeed();

    void restart();

    PlaybackDevice getSelection();

    /**
     * Loads a data source with a title. load below takes a name, document type and URI instead.
     */
    void open(DataSource<?> source, String title);

    boolean isPlaying();

    String getTitle();

    void setSelection(PlaybackDevice playbackDevice);

    ObservableValue<Float> getPitch();

    ReadingPosition getPosition();

    ObservableValue<Boolean> getBuffering();

    ErrorChannel getErrors();

    /**
     * Releases the player. release is declared separately from stop.
     */
    void release();

    void stop();

    ObservableValue<Boolean> getSpeaking();

    void load(String name, DocumentInfo.Type type, Uri uri);

    MediaMetadataHolder getMetadata();
}
