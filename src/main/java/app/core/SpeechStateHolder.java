package app.core;

/**
 * Mirrors player events into observable speaking flag, current spoken sequence and a progress
 * value in 0..1.
 */
public final class SpeechStateHolder {
        public SpeechStateHolder(Player player) {
            player.addListener(new PlayerListener() {
                @Override public final void onPlay() {
                    isSpeaking.setValue(true);
                }

                @Override public final void onSequence(int mediaStart, int mediaEnd, MediaFormat2 mediaFormat, CharSequence sequence, Object sequenceErr) {
                    spokenText.setValue(sequence);
                }

                @Override public final void onPrepare() {
                }

                // Progress is the fraction of the current text passed. Without a text format it
                // reports 1; with empty text it leaves the value unchanged.
                @Override public final void onProgress(int start, int end) {
                    MediaFormat2 a = player.getCurrentFormat();
                    TextScanner progressContext = a instanceof TextScanner ? (TextScanner) a : null;
                    if (progressContext == null) {
                        progress.setValue(1f);
                        return;
                    }
                    int textLength = progressContext.getSequence().length();
                    if (textLength == 0) {
                        return;
                    }
                    final int halfLength = textLength >> 1;
                    // Before the midpoint the range start is used, after it the end. Example:
                    // length 100, range 60..70 gives 0.7.
                    final int char_ = start > halfLength ? end : start;
                    final float value = (float) char_ / (float) textLength;
                    progress.setValue(value > 1f ? 1f : value);
                }

                @Override public final void onVolumeChanged(float volume) {
                }

                @Override public final void onSkip() {
                }

                @Override public final void onDeviceSelected(PlaybackDevice playableItem) {
                }

                @Override public final void onMediaFormatError(int mediaFormatErrorCount) {
                }

                @Override public final void onSpeechError(int speechErrorCount) {
                }

                // Stopping clears the spoken text and reports progress as complete.
                @Override public final void onStop() {
                    isSpeaking.setValue(false);
                    spokenText.setValue("");
                    progress.setValue(1f);
                }

                @Override public final void onFormatChanged(MediaFormat2 playingFormat) {
                }

                @Override public final void onRelease() {
                }

                @Override public final void onRateChanged(float rate) {
                }

                @Override public final void onSpeechJob(SpeechJob speechJob) {
                }

                @Override public final void onDeviceChanged(PlaybackDevice s, boolean isStop) {
                }

                @Override public final void onNext() {
                }

                @Override public final void onPause() {
                    isSpeaking.setValue(false);
                }

                @Override public final void onPrevious() {
                }

                @Override public final void onRepeat() {
                }

                @Override public final void onComplete() {
                }

                @Override public final void onDeviceRemoved(PlaybackDevice playable) {
                }

                @Override public final void onTimelineChanged(Timeline mediaList, boolean auto) {
                }

                @Override public final void onIdle() {
                }
            });
        }

    public final Observable<Boolean> isSpeaking = new Observable<>(false);

    public final Observable<CharSequence> spokenText = new Observable<>("");

    public final Observable<Float> progress = new Observable<>(1f);
    }
