/*
 * Release handle that, when released, unregisters the stored playback listener from the owning
 * button's host.
 */
package app.core;

public final class DismissRunnable implements DismissListener {
    public final PlayPauseButton owner;
    public final PlaybackStateListener request;

    public DismissRunnable(PlayPauseButton owner, PlaybackStateListener request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void release() {
        owner.host.removeListener(request);
    }
}
