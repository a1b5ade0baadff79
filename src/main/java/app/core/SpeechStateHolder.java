/*
 * Mirrors a Player's speech state in three observables: whether speech is running, the sequence
 * being spoken and a progress value from 0 to 1. The constructor registers one PlayerListener
 * whose callbacks write these fields. Field initializers run before the constructor body, so the
 * observables exist before any callback arrives. onSpeakStart and onPause toggle isSpeaking,
 * onSpeakSequence replaces spokenText, onRangeStart updates progress, and onIdle resets all three;
 * every other callback is ignored.
 */
package app.core;

import android.speech.tts.Voice;

public final class SpeechStateHolder {
        public SpeechStateHolder(Player player) {
            player.addListener(new PlayerListener() {
                @Override public final void onSpeakStart() {
                    isSpeaking.setValue(true);
                }

                @Override public final void onSpeakSequence(int mediaStart, int mediaEnd, MediaFormat2 mediaFormat, CharSequence sequence, Object sequenceErr) {
                    spokenText.setValue(sequence);
                }

                @Override public final void onEngineReady() {
                }

                // Progress uses the range start in the first half of the text and the range end in
                // the second half, so the final range reaches 1. With 100 characters, (30,35)
                // gives 0.3 and (98,100) gives 1.0; the result is capped at 1.
                @Override public final void onRangeStart(int start, int end) {
                    MediaFormat2 a = player.getSource();
                    TextScanner progressContext = a instanceof TextScanner ? (TextScanner) a : null;
                    // A source that isn't a TextScanner gives no text to measure, so progress is
                    // shown as complete.
                    if (progressContext == null) {
                        progress.setValue(1f);
                        return;
                    }
                    int textLength = progressContext.getSequence().length();
                    // Empty text would divide by zero, so progress is left unchanged.
                    if (textLength == 0) {
                        return;
                    }
                    final int halfLength = textLength >> 1;
                    final int char_ = start > halfLength ? end : start;
                    final float value = (float) char_ / (float) textLength;
                    progress.setValue(value > 1f ? 1f : value);
                }

                @Override public final void onRateChanged(float volume) {
                }

                @Override public final void onResume() {
                }

                @Override public final void onEngineSelected(PlaybackDevice playableItem) {
                }

                @Override public final void onStateChanged(int mediaFormatErrorCount) {
                }

                @Override public final void onError(int speechErrorCount) {
                }

                // Returns to the initial values: not speaking, no text and progress 1.
                @Override public final void onIdle() {
                    isSpeaking.setValue(false);
                    spokenText.setValue("");
                    progress.setValue(1f);
                }

                @Override public final void onNewData(MediaFormat2<?> playingFormat) {
                }

                @Override public final void onDestroy() {
                }

                @Override public final void onPitchChanged(float rate) {
                }

                @Override public final void onExportStarted(SpeechJob speechJob) {
                }

                @Override public final void onInit(PlaybackDevice s, boolean isStop) {
                }

                @Override public final void onSpeakEnd() {
                }

                @Override public final void onPause() {
                    isSpeaking.setValue(false);
                }

                @Override public final void onEngineListChanged() {
                }

                @Override public final void onNoEngine() {
                }

                @Override public final void onResponse() {
                }

                @Override public final void onInitializing(PlaybackDevice playable) {
                }

                @Override public final void onVoiceChanged(Voice mediaList, boolean auto) {
                }

                @Override public final void onVoiceUpdate() {
                }
            });
        }

    public final Observable<Boolean> isSpeaking = new Observable<>(false);

    public final Observable<CharSequence> spokenText = new Observable<>("");

    /**
     * Starts at 1, and onIdle and sources that aren't a TextScanner set it back to 1.
     */
    public final Observable<Float> progress = new Observable<>(1f);
    }
