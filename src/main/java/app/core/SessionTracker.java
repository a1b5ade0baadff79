/*
 * Tracks session state backed by a telemetry store and restores or saves the session count around
 * debug-mode changes. setDebugMode(true) reloads the saved count unless the last save is older
 * than the SESSION_TIMEOUT flag. setDebugMode(false) writes the current time and count back.
 * Listener registration is guarded by lock.
 */
package app.core;

import java.util.HashSet;

public final class SessionTracker implements SessionStateListener {
    public final Object lock = new Object();
    public final SessionInfo session;
    public final HashSet listeners = new HashSet();
    public final HashSet pending = new HashSet();
    public final MultiStreamWrapper stream;

    public final TelemetryStore telemetry;
    public boolean debugMode = false;

    public SessionTracker(String path, Settings2 settings) {
        session = new SessionInfo(path, settings);
        this.telemetry = settings; // Capture settings
        stream = new MultiStreamWrapper(3);
    }

    public final void addListener(SessionListener listener) {
        synchronized (lock) {
            listeners.add(listener);
        }
    }

    @Override
    public final void setDebugMode(boolean z) {
        long now = System.currentTimeMillis();
        if (z) {
            long lastSaved = this.telemetry.getLastSaved();
            FlagKey key = FlagKeys.SESSION_TIMEOUT;
            SessionInfo session = this.session;
            // The elapsed time since the last save is compared with the timeout flag. Example:
            // lastSaved 1000, now 5000, timeout 3000 gives 4000 > 3000, so the count resets to -1;
            // with timeout 5000 the saved count is restored.
            if (now - lastSaved > (Long) SharedServices.DEFAULT.flags.get(key)) {
                session.sessionCount = -1;
            } else {
                session.sessionCount = this.telemetry.getCount();
            }
            this.debugMode = true;
            return;
        }
        // The false branch saves the time first, so the next true call measures elapsed time from
        // this point.
        this.telemetry.setLastSaved(now);
        this.telemetry.setCount(this.session.sessionCount);
    }
}
