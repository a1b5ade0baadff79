/*
 * Tracks whether work specs may run under seven constraint controllers, such as charging, network,
 * battery and storage. Each controller is built on the application context. replaceWorkSpecs hands
 * every controller the current specs and subscribes this tracker as its listener. canRun checks
 * one spec against each controller's latest value, and clearTrackers detaches controllers from
 * their shared trackers. All three methods hold the same lock.
 */
package app.core;

import android.content.Context;

import java.util.Collection;

public final class WorkConstraintsTracker implements ConstraintController.ConstraintListener {
    public static final int $stable;
    public final Processor processor;
    public final ConstraintController<?>[] trackers;
    public final Object lock;

    static {
        $stable = 0;
        LogFactory.tagFor("WorkConstraintsTracker");
    }

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, Processor processor) {
        super();
        this.processor = processor;
        // Controllers get the application context, not the context that was passed in.
        Context appContext = context.getApplicationContext();
        trackers = new ConstraintController[] {new ChargingController(appContext, taskExecutor), new InvertedStateFilter(appContext, taskExecutor), new NetworkConnectedController(appContext, taskExecutor), new NetworkUnmeteredController(appContext, taskExecutor), new BatteryNotLowController(appContext, taskExecutor), new StorageNotLowController(appContext, taskExecutor), new NetworkNotRoamingController(appContext, taskExecutor)};
        // Guards the controllers' spec sets and listeners in all three public methods.
        lock = new Object();
    }

    /**
     * Returns false as soon as any controller tracking this id reports it constrained. Otherwise
     * it returns true, including when no controller has a value yet.
     */
    public final boolean canRun(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController element : trackers) {
                Object currentValue = element.currentValue;
                // A controller with a null current value never blocks work, whatever ids it
                // tracks.
                if (currentValue != null
                    && element.isConstrained(currentValue)
                    && element.workSpecIds.contains(workSpecId)) {
                    LogFactory logger = LogFactory.get();
                    // The message is built but not handed to the logger.
                    String.format("Work %s constrained by %s", workSpecId, element.getClass().getSimpleName());
                    logger.debug();
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Empties each controller's id set and removes the controller from its shared tracker. The
     * tracker stops tracking once its last controller is removed.
     */
    public final void clearTrackers() {
        synchronized (this.lock) {
            for (ConstraintController element : trackers) {
                if (!element.workSpecIds.isEmpty()) {
                    element.workSpecIds.clear();
                    ControllerTracker tracker = element.tracker;
                    // Taken while this.lock is already held, so the lock order is this tracker
                    // first, then the shared tracker.
                    synchronized (tracker.lock) {
                        if (tracker.controllers.remove(element) && tracker.controllers.isEmpty()) {
                            tracker.stopTracking();
                        }
                    }
                }
            }
            return;
        }
    }

    /**
     * Works in three passes. It detaches every listener, then sets the new specs on every
     * controller, then attaches this tracker. So every controller already has the new specs before
     * any of them reports to this tracker again.
     */
    public final void replaceWorkSpecs(Collection workSpecs) {
        synchronized (lock) {
            for (ConstraintController element : trackers) {
                // Each controller that had a listener is told, with its current value, that the
                // listener is now null.
                if (element.listener != null) {
                    element.listener = null;
                    element.updateListener(null, element.currentValue);
                }
            }
            // Every controller receives the same collection.
            for (ConstraintController<?> element : trackers) {
                element.setWorkSpecs(workSpecs);
            }
            // Controllers already pointing at this tracker are skipped. The others are attached
            // and notified with their current value.
            for (ConstraintController element : trackers) {
                if (element.listener != this) {
                    element.listener = this;
                    element.updateListener(this, element.currentValue);
                }
            }
            return;
        }
    }
}
