package app.core;

/**
 * Player listener that reacts only to the editor becoming ready; every other playback, queue,
 * settings and error callback is deliberately left empty.
 */
public final class EditorListener implements PlayerListener {
    public final FloatingControlPanel panel;

    public EditorListener(FloatingControlPanel floatingControlPanel) {
        this.panel = floatingControlPanel;
    }

    @Override
    public final void onEditorReady() {
        this.panel.overlayManager.refresh();
    }

    @Override
    public final void onRangeStart(int start, int end, TextSegment segment, CharSequence text, Object tag) {
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onProgress(int position, int total) {
    }

    @Override
    public final void onSpeedChanged(float speed) {
    }

    @Override
    public final void onStopped() {
    }

    @Override
    public final void onItemStarted(PlayItem item) {
    }

    @Override
    public final void onStateChanged(int state) {
    }

    @Override
    public final void onIndexChanged(int index) {
    }

    @Override
    public final void onResumed() {
    }

    @Override
    public final void onSegmentDone(TextSegment segment) {
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onPitchChanged(float pitch) {
    }

    @Override
    public final void onError(PlayError error) {
    }

    @Override
    public final void onItemChanged(PlayItem item, boolean fromUser) {
    }

    @Override
    public final void onPrepared() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onReleased() {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onQueueEnded() {
    }

    @Override
    public final void onItemFinished(PlayItem item) {
    }

    @Override
    public final void onSettingsChanged(PlaySettings settings, boolean applied) {
    }

    @Override
    public final void onCancelled() {
    }
}
