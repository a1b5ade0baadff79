/*
 * Runs each one-shot request that the settings view model posts, handing it the fragment's
 * activity.
 */
package app.core;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs a request of the view model that needs the host activity (an entry of the engine's menu).
 */
public final class ActivityRequestObserver extends CallbackBase<Event<Function1<Activity, Unit>>> {
    public final TtsSettingsFragment fragment;

    public ActivityRequestObserver(Object source, Object data, TtsSettingsFragment fragment) {
        super(data);
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Event<Function1<Activity, Unit>> event) {
        // The handled flag stops an event from running a second time if the same value is
        // delivered again.
        if (!event.isHandled()) {
            event.markHandled();
            // requireActivity throws when the fragment is not attached to an activity.
            event.getContent().invoke(fragment.requireActivity());
        }
    }
}
