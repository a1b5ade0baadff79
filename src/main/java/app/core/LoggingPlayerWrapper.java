/*
 * Wraps an ObservablePlayer so that speech and source requests are counted under the "text_"
 * analytics event. Each event carries the caller's tag, or "unknown" when the tag is null or
 * blank. The wrapper keeps no state of its own. Listeners, voice, device selection, speed, pitch
 * and playback state are all those of the wrapped player.
 */
package app.core;

import android.net.Uri;
import android.speech.tts.Voice;
import android.text.TextUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * Pass-through player that adds an analytics event before text and source calls; every other
 * method only forwards to the delegate.
 */
public final class LoggingPlayerWrapper implements Player {
    /**
     * Set once in the constructor; every call ends up on this player.
     */
    public final Player delegate;

    public LoggingPlayerWrapper(ObservablePlayer observablePlayer) {
        this.delegate = observablePlayer;
    }

    @Override
    public final void release() {
        // Release, like every other lifecycle call, is not logged.
        this.delegate.release();
    }

    @Override
    public final void removeListener(PlayerListener playerListener) {
        // Listeners live on the delegate, so this also removes one that was added to the delegate
        // directly.
        this.delegate.removeListener(playerListener);
    }

    @Override
    public final void speak(CharSequence text, String tag) {
        // TextUtils.isEmpty treats null and "" alike. Such text is neither logged nor passed on,
        // so the delegate never receives an empty speak.
        if (!TextUtils.isEmpty(text)) {
            // Worked example: the tag "  " is blank and is logged as "unknown", while "intro" is
            // logged as is.
            Analytics.logEvent("text_", tag != null && !StringsKt.isBlank(tag) ? tag : "unknown");
            this.delegate.speak(text, tag);
        }
    }

    @Override
    public final Voice getTimeline() {
        return this.delegate.getTimeline();
    }

    @Override
    public final void setTimeline(Voice voice) {
        // The voice is stored only by the delegate, so getTimeline returns whatever the delegate
        // then reports.
        this.delegate.setTimeline(voice);
    }

    @Override
    public final boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public final MediaFormat2<?> getSource() {
        return this.delegate.getSource();
    }

    @Override
    public final Observable<Float> getSpeed() {
        return this.delegate.getSpeed();
    }

    @Override
    public final PlaybackDevice getSelection() {
        return this.delegate.getSelection();
    }

    @Override
    public final void setSelection(PlaybackDevice playbackDevice) {
        // The selected device is also held only by the delegate.
        this.delegate.setSelection(playbackDevice);
    }

    @Override
    public final boolean isPlaying() {
        return this.delegate.isPlaying();
    }

    @Override
    public final void resume() {
        this.delegate.resume();
    }

    @Override
    public final void pause() {
        this.delegate.pause();
    }

    @Override
    public final void next() {
        this.delegate.next();
    }

    @Override
    public final void previous() {
        this.delegate.previous();
    }

    @Override
    public final void open(MediaFormat2<?> format, String tag) {
        // Unlike speak, this always logs and forwards, even for an empty source.
        Analytics.logEvent("text_", tag != null && !StringsKt.isBlank(tag) ? tag : "unknown");
        this.delegate.open(format, tag);
    }

    @Override
    public final boolean isActive() {
        return this.delegate.isActive();
    }

    @Override
    public final int getState() {
        return this.delegate.getState();
    }

    @Override
    public final Observable<Float> getPitch() {
        return this.delegate.getPitch();
    }

    @Override
    public final void refresh() {
        this.delegate.refresh();
    }

    @Override
    public final void addListener(PlayerListener playerListener) {
        this.delegate.addListener(playerListener);
    }

    @Override
    public final void stop() {
        this.delegate.stop();
    }

    @Override
    public final ValueHolder4<Boolean> getPlayWithOtherEnabled() {
        return this.delegate.getPlayWithOtherEnabled();
    }

    @Override
    public final SpeechStateHolder getMetadata() {
        return this.delegate.getMetadata();
    }

    @Override
    public final SubtitleState getSubtitleState() {
        return this.delegate.getSubtitleState();
    }

    @Override
    public final EngineList taskQueue() {
        return this.delegate.taskQueue();
    }

    @Override
    public final void saveToFile(String text, AudioSpec.Mp3Spec spec, Uri uri) {
        // Saving to a file is not logged, unlike speak and open.
        this.delegate.saveToFile(text, spec, uri);
    }

    @Override
    public final VoiceCatalog voices() {
        return this.delegate.voices();
    }

    @Override
    public final void checkVoiceData(Function0<Unit> done) {
        // The done callback is passed through unchanged; when it runs is up to the delegate.
        this.delegate.checkVoiceData(done);
    }

    @Override
    public final SpeechJob currentJob() {
        return this.delegate.currentJob();
    }
}
