/*
 * Runnable that applies a mute state to the player behind a volume controller's target and, only
 * when the state changes, queues event 23 to the listeners and flushes them.
 */
package app.core;

public final class VolumeUpdateTask implements Runnable {

    public final VolumeController owner;
    public final boolean muted;

    public VolumeUpdateTask(VolumeController owner, boolean muted) {
        this.owner = owner;
        this.muted = muted;
    }

    @Override
    public final void run() {
        VolumeController osh = this.owner;
        boolean z = this.muted;
        VolumeTarget target = osh.target;
        int i = AudioUtil.API_LEVEL;

        // The target is cast to PlayerHolder, so any other type throws ClassCastException.
        PlayerImpl m = ((PlayerHolder) target).player;
        if (m.muted != z) {
            m.muted = z;
            EventQueue queue = m.listeners;
            queue.queue(23, new IndexedEvent(1, z));
            queue.flush();
        }
    }
}
