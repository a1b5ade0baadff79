/*
 * Delayed task that, when run, logs the inactivity and then disconnects the analytics session, but
 * only if the session is still connected.
 */
package app.core;

public final class InactivityTask extends DelayedTask {
    public final AnalyticsSession session;

    public InactivityTask(AnalyticsSession session, TaskQueue queue) {
        super(queue);
        this.session = session;
    }

    @Override
    public final void run() {
        AnalyticsSession session = this.session;
        session.checkThread();
        // If the session is already disconnected, there is nothing to log or tear down.
        if (!session.isConnected()) {
            return;
        }
        session.service.getLogger().info.log("Inactivity, disconnecting from the service");
        session.disconnect();
    }
}
