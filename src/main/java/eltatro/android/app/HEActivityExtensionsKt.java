package eltatro.android.app;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.core.FragmentHostActivity;
import app.core.RetainedState;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

import kotlin.jvm.functions.Function1;

/**
 * extensions of {@link FragmentHostActivity}
 */
public final class HEActivityExtensionsKt {

    /**
     * runs action with given activity instance as parameter when this activity's lifecycle is started
     * and its fragment manager's state is not saved, otherwise as soon as its retained state's lifecycle
     * is started and the fragment manager's state is not saved.
     */
    public static <A extends FragmentHostActivity> void runWhenActivityStarted(
            @NonNull final A activity,
            @NonNull final Function1<? super A, ?> action) {
        // A retained state that no activity holds (before create, or after destroy) means there is
        // nothing to wait on, so the action is dropped.
        if (activity.retainedState == null || activity.retainedState.activity == null) return;

        if (LifecycleExtensionsKt.isStarted(activity.getLifecycle()) && !activity.getSupportFragmentManager().isStateSaved()) {
            action.invoke(activity);
            return;
        }

        // The observer goes on the retained state rather than the activity, so it is still there
        // after a configuration change.
        activity.retainedState.lifecycleRegistry.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull final LifecycleOwner owner,
                                       @NonNull final Lifecycle.Event event) {
                final Lifecycle lifecycle = owner.getLifecycle();
                if (LifecycleExtensionsKt.isStarted(lifecycle)) {
                    //noinspection unchecked
                    final A scope2 = (A) ((RetainedState) owner).activity;
                    if (!scope2.getSupportFragmentManager().isStateSaved()) {
                        action.invoke(scope2);
                        // Removed only after a run, so a started event that arrives while state is
                        // saved leaves it waiting for the next event.
                        lifecycle.removeObserver(this);
                    }
                }
            }
        });
    }

}
