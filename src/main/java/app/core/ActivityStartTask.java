/*
 * Runs as an ActivityEvent and forwards an activity-started callback to the dispatcher's listener,
 * wrapping the stored Activity in a new ActivityRef and passing the inherited flags.
 */
package app.core;

import android.app.Activity;

public final class ActivityStartTask extends ActivityEvent {
    public final ActivityLifecycleForwarder owner;
    public final Activity activity;

    public ActivityStartTask(ActivityLifecycleForwarder forwarder, Activity activity) {
        super(forwarder.dispatcher, true);
        this.owner = forwarder;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        // The listener is read when the task executes, not when it is built, so a listener set
        // after construction is the one called.
        ActivityObserver listener = owner.dispatcher.listener;
        Preconditions2.checkNotNull(listener);
        Activity activity = this.activity;
        listener.onActivityStarted(new ActivityRef(activity), flags);
    }
}
