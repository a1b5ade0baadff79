package app.core;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Pass-through player that adds an analytics event before text and track calls; every other method
 * only forwards to the delegate.
 */
public final class LoggingPlayerWrapper implements Player {
    public final Player delegate;

    /**
     * Takes an ObservablePlayer, so the delegate is always that type.
     */
    public LoggingPlayerWrapper(ObservablePlayer observablePlayer) {
        this.delegate = observablePlayer;
    }

    @Override
    public final void release() {
        this.delegate.release();
    }

    @Override
    public final void setListener(PlayerListener playerListener) {
        this.delegate.setListener(playerListener);
    }

    @Override
    public final void logText(CharSequence charSequence, String str) {
        // Empty or null text is dropped entirely: no event is logged and the delegate is not
        // called.
        if (!TextUtils.isEmpty(charSequence)) {
            // A null or blank label is logged as "unknown"; the original label still goes to the
            // delegate.
            Analytics.logEvent("text_", str != null && !StringUtils.isBlank(str) ? str : "unknown");
            this.delegate.logText(charSequence, str);
        }
    }

    @Override
    public final void reset() {
        this.delegate.reset();
    }

    @Override
    public final Timeline getPlaybackInfo() {
        return this.delegate.getPlaybackInfo();
    }

    @Override
    public final AudioOutput getSettings() {
        return this.delegate.getSettings();
    }

    @Override
    public final void setCallback(Function1<? super Boolean, UnitValue> function1) {
        this.delegate.setCallback(function1);
    }

    @Override
    public final LanguageOption getMediaSource(String str) {
        return this.delegate.getMediaSource(str);
    }

    @Override
    public final RendererList getRenderer() {
        return this.delegate.getRenderer();
    }

    @Override
    public final Clock getClock() {
        return this.delegate.getClock();
    }

    @Override
    public final void prepare() {
        this.delegate.prepare();
    }

    @Override
    public final void setVideoSize(PlaybackDevice playbackDevice) {
        this.delegate.setVideoSize(playbackDevice);
    }

    @Override
    public final void setTimeline(Timeline timeline) {
        this.delegate.setTimeline(timeline);
    }

    @Override
    public final SpeechJob getAudioFormat() {
        return this.delegate.getAudioFormat();
    }

    @Override
    public final void clear() {
        this.delegate.clear();
    }

    @Override
    public final boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public final void setTrack(TrackSelection trackSelection) {
        this.delegate.setTrack(trackSelection);
    }

    @Override
    public final MediaFormat2<?> getFormat() {
        return this.delegate.getFormat();
    }

    @Override
    public final ValueHolder4<Float> getVolumeFlow() {
        return this.delegate.getVolumeFlow();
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
    public final PlaybackDevice getDevice() {
        return this.delegate.getDevice();
    }

    @Override
    public final void logTrack(MediaFormat2<?> format, String str) {
        // Unlike logText, this always logs and forwards, even for an empty format.
        Analytics.logEvent("text_", str != null && !StringUtils.isBlank(str) ? str : "unknown");
        this.delegate.logTrack(format, str);
    }

    @Override
    public final boolean isActive() {
        return this.delegate.isActive();
    }

    @Override
    public final boolean isEnabled() {
        return this.delegate.isEnabled();
    }

    @Override
    public final String getName() {
        return this.delegate.getName();
    }

    @Override
    public final void attach(PlaybackDevice playbackDevice) {
        this.delegate.attach(playbackDevice);
    }

    @Override
    public final int getState() {
        return this.delegate.getState();
    }

    @Override
    public final ValueHolder4<Float> getProgressFlow() {
        return this.delegate.getProgressFlow();
    }

    @Override
    public final SubtitleState getSession() {
        return this.delegate.getSession();
    }

    @Override
    public final ValueHolder4<Boolean> getMutedFlow() {
        return this.delegate.getMutedFlow();
    }

    @Override
    public final TaskQueue getController() {
        return this.delegate.getController();
    }

    @Override
    public final boolean isBuffering() {
        return this.delegate.isBuffering();
    }

    @Override
    public final boolean isEnded() {
        return this.delegate.isEnded();
    }

    @Override
    public final void restart() {
        this.delegate.restart();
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
    public final ValueHolder4<Boolean> getLoadingFlow() {
        return this.delegate.getLoadingFlow();
    }

    @Override
    public final void open(String str, AudioFormats.Mp3Spec mp3Spec, Uri uri) {
        this.delegate.open(str, mp3Spec, uri);
    }

    @Override
    public final SpeechStateHolder getInfo() {
        return this.delegate.getInfo();
    }
}
