/*
 * Gives every PlayerListener event an empty body, so a subclass such as PlayerCallback overrides
 * only the events it reacts to. Because the adapter implements every method, a new event in
 * PlayerListener also needs an empty body here. Without it, concrete subclasses that don't
 * override the new event will not compile.
 */
package app.core;

import android.speech.tts.Voice;

/** Player events, each ignored unless overridden. */
public abstract class PlayerListenerAdapter implements PlayerListener {
    /**
     * onSpeakStart and onIdle are the pair that PlayerCallback overrides to show and hide the
     * floating control.
     */
    @Override public void onSpeakStart() {}
    @Override public void onPause() {}
    @Override public void onResume() {}
    @Override public void onIdle() {}
    @Override public void onSpeakEnd() {}
    @Override public void onSpeakSequence(int start, int end, MediaFormat2 source, CharSequence text, Object range) {}
    @Override public void onRangeStart(int start, int end) {}
    @Override public void onNewData(MediaFormat2<?> source) {}
    @Override public void onRateChanged(float rate) {}
    @Override public void onPitchChanged(float pitch) {}
    @Override public void onInitializing(PlaybackDevice engine) {}
    @Override public void onInit(PlaybackDevice engine, boolean success) {}
    @Override public void onEngineSelected(PlaybackDevice engine) {}
    @Override public void onEngineReady() {}
    @Override public void onEngineListChanged() {}
    @Override public void onNoEngine() {}
    @Override public void onResponse() {}
    @Override public void onStateChanged(int state) {}
    @Override public void onError(int errorCode) {}
    @Override public void onVoiceChanged(Voice voice, boolean byUser) {}
    @Override public void onVoiceUpdate() {}
    @Override public void onExportStarted(SpeechJob job) {}
    @Override public void onDestroy() {}
}
