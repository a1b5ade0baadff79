/*
 * Runnable that carries an owner, a timestamp and a kind choosing one of two jobs. Kind 0 stores
 * the timestamp as the session timeout on a ServiceState owner and logs it. Any other kind treats
 * the owner as a MeasurementMonitor and replays an activity resume at that time: it logs the
 * resume, restarts the session timer, cancels any pending foreground task, clears a settings flag
 * and records tracker state.
 */
package app.core;

public final class ActivityResumeTask implements Runnable {
    public final int kind;
    public final ResumeTarget owner;
    public final long timestamp;

    public ActivityResumeTask(ResumeTarget resumeTarget, long j, int i) {
        this.kind = i;
        this.owner = resumeTarget;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        // The owner's runtime type must match the kind: a nonzero kind casts it to
        // MeasurementMonitor and zero casts it to ServiceState, so a mismatch throws
        // ClassCastException.
        if (this.kind != 0) {
            MeasurementMonitor monitor = (MeasurementMonitor) this.owner;
            long j = this.timestamp;
            monitor.checkInitialized();
            monitor.verifyReady();
            monitor.app.getLogger().activityLog.logTimestamp(j, "Activity resumed, time");
            // The timer is restarted when sessions are enabled or when the settings flag is set.
            // This check runs before the flag is cleared below, so the flag's earlier value
            // decides.
            if (monitor.app.sessions.isEnabled() || monitor.app.getSettings().flag.get()) {
                SessionTimer sessionTimer = monitor.sessionTimer;
                sessionTimer.state.reset();
                sessionTimer.cache.clear();
                // Start and last time both take the resume timestamp, so the restarted timer
                // begins at the moment of the resume.
                sessionTimer.startTime = j;
                sessionTimer.lastTime = j;
            }
            ForegroundWatcher foregroundWatcher = monitor.watcher;
            ((MeasurementMonitor) foregroundWatcher.owner).checkInitialized();
            if (((PendingTask) foregroundWatcher.pendingTask) != null) {
                ((MeasurementMonitor) foregroundWatcher.owner).handler.removeCallbacks((PendingTask) foregroundWatcher.pendingTask);
            }
            ((MeasurementMonitor) foregroundWatcher.owner).app.getSettings().flag.set(false);
            ActivityTracker activityTracker = monitor.tracker;
            activityTracker.owner.checkInitialized();
            if (activityTracker.owner.app.isEnabled()) {
                // Tracker state is stamped with the wall clock when the task runs, not with the
                // task's timestamp.
                activityTracker.recordState(false, System.currentTimeMillis());
            }
            return;
        }
        ((ServiceState) this.owner).app.getSettings().sessionTimeout.set(this.timestamp);
        ((ServiceState) this.owner).app.getLogger().sessionLog.logTimestamp(this.timestamp, "Session timeout duration set");
    }
}
