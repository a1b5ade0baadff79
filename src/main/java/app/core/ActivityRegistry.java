/*
 * Tracks the live activities and the count of started ones in static state that lifecycle
 * callbacks update. Create appends a holder, and destroy removes the matching holder, searching
 * from the newest. Start and stop adjust startedCount.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * The app's live activities, in creation order: the application registers one instance for
 * activity lifecycle callbacks at start-up; an activity is listed from its creation to its
 * destruction; {@link #startedCount} counts the started ones.
 */
public final class ActivityRegistry implements Application.ActivityLifecycleCallbacks {
    public static final ArrayList<ActivityHolder> activities = new ArrayList<>();
    /**
     * Rises on start and falls on stop, so 0 means no activity is started; two started and one
     * stopped leaves 1.
     */
    public static int startedCount;

    public static final class ActivityHolder {
        public final Activity activity;

        public ActivityHolder(Activity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(new ActivityHolder(activity));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The backwards search reaches recent activities first. The identity comparison removes
        // just that instance, and an activity that is not listed leaves the list unchanged.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).activity == activity) {
                activities.remove(i);
                return;
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
