/*
 * Activity event that reports a pause to the dispatcher's ActivityObserver. It passes the activity
 * wrapped in an ActivityRef, together with the event's timestamp.
 */
package app.core;

import android.app.Activity;

public final class PausedDispatch extends ActivityEvent {

	public final ActivityLifecycleForwarder holder;
	public final Activity activity;

	public PausedDispatch(ActivityLifecycleForwarder holder, Activity activity) {
		super(holder.dispatcher, true);

		this.holder = holder;
		this.activity = activity;
	}

	@Override
	public final void dispatchPaused() {
		ActivityObserver observer = holder.dispatcher.activityObserver;
		// The observer is checked before use, so an unset observer fails here rather than inside
		// the call.
		Preconditions2.checkNotNull(observer);

		observer.onActivityPaused(new ActivityRef<>(activity), timestamp);
	}
}
