/*
 * Activity event that, when executed, forwards a save-instance-state notice to the dispatcher's
 * observer. It passes the activity wrapped in an ActivityRef, the callback and the event time.
 */
package app.core;

import android.app.Activity;

public final class SaveStateBridge extends ActivityEvent {
	public final ActivityLifecycleForwarder bridge;
	public final Activity activity;
	public final SaveStateCallback callback;

	public SaveStateBridge(ActivityLifecycleForwarder bridge, Activity activity, SaveStateCallback callback) {
		super(bridge.dispatcher, true);
		this.bridge = bridge;
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public final void execute() {
		final ActivityObserver observer = bridge.dispatcher.observer;
		// The observer must be set by the time the event executes.
		Preconditions2.checkNotNull(observer);
		observer.onActivitySaveInstanceState(new ActivityRef(activity), callback, eventTime);
	}
}
