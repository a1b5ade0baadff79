/*
 * Turns an activity resume into an event for the forwarder's dispatcher: the constructor passes
 * that dispatcher and true to ActivityEvent, and runAction later reports a new ActivityRef and the
 * inherited timestamp to the dispatcher's observer.
 */
package app.core;

import android.app.Activity;

public final class ActivityResumedAction extends ActivityEvent {
  public final ActivityLifecycleForwarder parent;
  public final Activity activity;

  public ActivityResumedAction(ActivityLifecycleForwarder parent, Activity activity) {
    super(parent.dispatcher, true);
    this.parent = parent;
    this.activity = activity;
  }

  @Override
  public final void runAction() {
    // The observer is read when the action runs, not when it is built, so it must be set by then.
    ActivityObserver observer = this.parent.dispatcher.observer;
    Preconditions2.checkNotNull(observer);
    ActivityRef activityRef = new ActivityRef(this.activity);
    observer.onActivityResumed(activityRef, this.timestamp);
  }
}
