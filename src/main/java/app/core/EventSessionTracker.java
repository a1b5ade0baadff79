/*
 * Counts events per session under one lock. The first recorded event decides whether to continue
 * the stored session count or start fresh, based on the time since last activity. Events whose
 * extras carry gw = 1 update only lastEventTime. rollback undoes one increment of both counters
 * when its flag is on.
 */
package app.core;

import android.os.BaseBundle;

public final class EventSessionTracker {
    public final String androidId;
    public final TelemetryStore clock;
    public int eventCount = -1;
    public int failures = 0;
    public final Object lock = new Object();
    public long lastEventTime = -1;
    public int retries = 0;
    public long sessionDuration = 0;
    public int sessionCounter = -1;
    public long sessionStartTime = -1;

    public EventSessionTracker(String androidId, Settings2 store) {
        this.androidId = androidId;
        this.clock = store;
    }

    public final void recordEvent(ParcelableLocationRequest request, long time) {
        synchronized (this.lock) {
            long lastActivityTime = this.clock.getLastActivityTime();
            long currentTimeMillis = System.currentTimeMillis();
            if (this.sessionStartTime == -1) {
                // Example: last activity at 1000 ms, now 5000 ms and a 3000 ms timeout give a 4000
                // ms gap, so sessionCounter becomes -1 and the next increment makes it 0, which
                // starts a new session.
                if (currentTimeMillis - lastActivityTime > ((Long) SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.SESSION_TIMEOUT)).longValue()) {
                    this.sessionCounter = -1;
                } else {
                    this.sessionCounter = this.clock.getSessionCount();
                }
                this.sessionStartTime = time;
            }
            this.lastEventTime = time;
            BaseBundle bundle = request.extras;
            if (bundle != null && bundle.getInt("gw", 2) == 1) {
                return;
            }
            this.eventCount++;
            int count = this.sessionCounter + 1;
            this.sessionCounter = count;
            if (count == 0) {
                this.sessionDuration = 0L;
                this.clock.setSessionStartTime(currentTimeMillis);
            } else {
                // Duration uses wall-clock time measured against the stored start, while
                // lastEventTime keeps the caller's time argument.
                this.sessionDuration = currentTimeMillis - this.clock.getSessionStartTime();
            }
        }
    }

    public final void rollback() {
        if (((Boolean) TrackerFlags.ROLLBACK.get()).booleanValue()) {
            synchronized (this.lock) {
                this.eventCount--;
                this.sessionCounter--;
            }
        }
    }
}
