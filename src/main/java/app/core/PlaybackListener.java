/*
 * Forwards player lifecycle callbacks to the four collaborators given at construction. Ready and
 * destroy go to the ad watcher, metadata and stop to the timeline tracker, report to the playback
 * monitor, and release and pause to the session store. Unavailable, seek-start, buffering and
 * level callbacks are ignored.
 */
package app.core;

public final class PlaybackListener extends ListenerBase {

    public final SessionStore sessionStore;
    public final PlaybackMonitor playbackMonitor;
    public final AdWatcher adWatcher;
    public final TimelineTracker timelineTracker;

    public PlaybackListener(SessionStore sessionStore,
                            PlaybackMonitor playbackMonitor,
                            AdWatcher adWatcher,
                            TimelineTracker timelineTracker) {
        this.sessionStore = sessionStore;
        this.playbackMonitor = playbackMonitor;
        this.adWatcher = adWatcher;
        this.timelineTracker = timelineTracker;
    }

    @Override public void onReady(ObjectWrapper wrapper) {
        // Puts the watcher into the shared FlowUtils.emptyInstance state when the player reports
        // ready.
        adWatcher.setState(FlowUtils.emptyInstance);
    }

    @Override public void onMetadata(ObjectWrapper wrapper, Metadata metadata) {
        timelineTracker.addMetadata(metadata);
    }

    @Override public void onUnavailable(ObjectWrapper wrapper) {

    }

    @Override public void onDestroy() {
        adWatcher.release();
    }

    @Override public void onStopped(ObjectWrapper wrapper) {
        // Stopping clears what the tracker has gathered, including metadata added through
        // onMetadata.
        timelineTracker.reset();
    }

    @Override public void onReport(ObjectWrapper wrapper) {
        playbackMonitor.report();
    }

    @Override public void onSeekStart(ObjectWrapper wrapper) {

    }

    @Override public void onBuffering() {

    }

    @Override public void onRelease(ObjectWrapper wrapper) {
        sessionStore.close();
    }

    @Override public void onLevel(ObjectWrapper wrapper, int level) {

    }

    @Override public void onPaused(ObjectWrapper wrapper) {
        // A pause always writes state code 4 to the store.
        sessionStore.updateState(4);
    }

}
