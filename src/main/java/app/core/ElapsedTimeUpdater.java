/*
 * On each update tick, resets the owning timer's tracker and updates the timer to the current
 * elapsed-realtime clock. It then records a second clock reading with the host's time tracker, so
 * the recorded time falls after the update has finished.
 */
package app.core;

import android.os.SystemClock;

public final class ElapsedTimeUpdater extends UpdaterBase {
    public final TimerHost owner;

    public ElapsedTimeUpdater(TimerHost owner1, TimerConfig config) {
        super(config);
        owner = owner1;
    }

    @Override
    public void onUpdate() {
        final TimerHost timer = this.owner;
        timer.tracker.reset();
        timer.update(SystemClock.elapsedRealtime(), false, false);
        timer.tracker.host.getTimeTracker().record(SystemClock.elapsedRealtime());
    }
}
