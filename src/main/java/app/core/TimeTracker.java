/*
 * Tracks the latest moment, in System.nanoTime units, that playback was active, and passes the
 * pending count to the progress controller. The constructor creates a main-looper handler and a
 * callback object. It also subscribes a PlayingObserver, which holds this tracker and a
 * PlaybackListener, to model.playing. Of the listener's callbacks, only onUpdate and onPause do
 * anything.
 */
package app.core;

import android.os.Handler;

public final class TimeTracker implements PlaybackTracker {
    /**
     * Only grows, because markActive keeps the larger of the stored value and the current time.
     */
    public long lastActiveNanos;
    public final PlayerModel model;
    public final PlayerHost host;
    public final ProgressController controller;
    public final Handler handler;
    public final TrackerCallback callbacks;

    public TimeTracker(PlayerService service, PlayerModel model, ProgressController controller) {
        this.host = service;
        this.model = model;
        this.controller = controller;
        this.handler = new Handler(MainThread.looper);
        this.callbacks = new TrackerCallback(this);
        PlaybackListener playbackListener = new PlaybackListener();
        MutableObservableState playingState = model.playing;
        // observeForever is not tied to a lifecycle owner, so this observer stays registered after
        // the constructor returns.
        playingState.observeForever(new PlayingObserver(playingState, playingState, this, playbackListener));
    }

    public final void markActive() {
        // Updates the time only while playing holds true.
        if (((Boolean) this.model.playing.getValue()).booleanValue()) {
            // Taking the max stops the value from going backwards. For example, a stored 500 and a
            // current 450 leave 500.
            this.lastActiveNanos = Math.max(System.nanoTime(), this.lastActiveNanos);
        }
    }

    public final class PlaybackListener implements PlayerListener {
        @Override
        public final void onUpdate() {
            TimeTracker.this.markActive();
            // The count is sent only when it is at most 10, and it is raised to at least 1. For
            // example, 0 sends 1, 7 sends 7, and 12 sends nothing.
            if (((Number) TimeTracker.this.model.pendingCount.getValue()).intValue() <= 10) {
                TimeTracker timeTracker = TimeTracker.this;
                ProgressController progressController = timeTracker.controller;
                int count = ((Number) timeTracker.model.pendingCount.getValue()).intValue();
                progressController.setCount(count < 1 ? 1 : count);
            }
        }

        /**
         * This callback and the other empty ones below ignore their events.
         */
        @Override
        public final void onRangeStart(int start, int end, TextSpan span, CharSequence text, Object tag) {
        }

        @Override
        public final void onStart() {
        }

        @Override
        public final void onProgress(int position, int total) {
        }

        @Override
        public final void onSpeedChanged(float value) {
        }

        @Override
        public final void onStop() {
        }

        @Override
        public final void onItemStarted(PlayerItem item) {
        }

        @Override
        public final void onIndexChanged(int index) {
        }

        @Override
        public final void onStateChanged(int state) {
        }

        @Override
        public final void onRelease() {
        }

        @Override
        public final void onSpanChanged(TextSpan span) {
        }

        @Override
        public final void onReset() {
        }

        @Override
        public final void onPitchChanged(float value) {
        }

        @Override
        public final void onError(PlayerError error) {
        }

        @Override
        public final void onItemFinished(PlayerItem item, boolean z) {
        }

        @Override
        public final void onResume() {
        }

        @Override
        public final void onPause() {
            // A pause while playing is still true records the pause moment as the last active
            // time.
            TimeTracker.this.markActive();
        }

        @Override
        public final void onPrepare() {
        }

        @Override
        public final void onComplete() {
        }

        @Override
        public final void onBuffering() {
        }

        @Override
        public final void onItemSkipped(PlayerItem item) {
        }

        @Override
        public final void onEngineChanged(PlayerEngine engine, boolean z) {
        }

        @Override
        public final void onCancel() {
        }
    }
}
