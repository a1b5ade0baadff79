/*
 * Runnable that, for task type 0, switches an AppStateMonitor to background when it is still
 * foreground and a background transition is pending, then notifies its listeners. The check and
 * update run under the monitor's lock, so they cannot interleave with other code holding that
 * lock.
 */
package app.core;

import java.util.Iterator;

public final class AppBackgroundNotifier implements Runnable {
    public final int taskType;
    public final Object target;

    public AppBackgroundNotifier(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only task type 0 has work to do.
        if (this.taskType != 0) {
            return;
        }
        // For type 0 the target must be an AppStateMonitor, or this cast throws.
        synchronized (((AppStateMonitor) this.target).lock) {
            AppStateMonitor monitor = (AppStateMonitor) this.target;
            if (monitor.foreground) {
                if (monitor.pendingBackground) {
                    monitor.foreground = false;
                    Logger3.debug("App went background");
                    Iterator i = monitor.listeners.iterator();
                    while (i.hasNext()) {
                        try {
                            ((ForegroundListener) i.next()).onForegroundChanged(false);
                        } catch (Exception e) {
                            // A failing listener is logged at priority 6 and the loop carries on
                            // with the rest.
                            Logger3.logPriority(6);
                        }
                    }
                    return;
                }
            }
            Logger3.debug("App is still foreground");
        }
    }
}
