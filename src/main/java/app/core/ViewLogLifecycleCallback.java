/*
 * Callback that injects a ViewLogActivity through its activity component at most once.
 */
package app.core;

import eltatro.T2S.debug.logger.ViewLogActivity;

public final class ViewLogLifecycleCallback implements Callback8 {

    public final InjectableActivity activity;

    public ViewLogLifecycleCallback(InjectableActivity injectableActivity) {
        this.activity = injectableActivity;
    }

    @Override
    public final void call() {
        InjectableActivity injectableActivity = this.activity;
        // The plain flag check is unsynchronized, so it guards only against repeated calls on one
        // thread.
        if (!injectableActivity.injected) {
            injectableActivity.injected = true;
            ActivityComponent activityComponent = (ActivityComponent) injectableActivity.generatedComponent();
            // The activity must really be a ViewLogActivity, or this cast throws
            // ClassCastException.
            ViewLogActivity viewLogActivity = (ViewLogActivity) injectableActivity;
            activityComponent.inject(viewLogActivity);
        }
    }
}
