/*
 * Feeds activity resume and pause events into the floating control's view model. An eligible
 * activity raises activeCount on resume and lowers it on pause, and the model then recomputes its
 * visibility.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the resumed activities that cover the floating control, so it hides while one is in
 * front.
 */
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public final FloatingControlViewModel viewModel;

    public ActivityCallbacks(FloatingControlViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (this.viewModel.isEligibleActivity(activity)) {
            this.viewModel.activeCount++;
            this.viewModel.updateVisibility();
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (this.viewModel.isEligibleActivity(activity)) {
            // Resume and pause arrive in pairs for the same activity, so the count returns to 0
            // once no eligible activity is in front; two resumed then one paused leaves 1.
            this.viewModel.activeCount--;
            this.viewModel.updateVisibility();
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
