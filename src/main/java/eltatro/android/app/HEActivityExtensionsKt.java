package eltatro.android.app;

import androidx.annotation.NonNull;
import androidx.lifecycle.f;
import androidx.lifecycle.g;
import androidx.lifecycle.h;

import app.core.FragmentHostActivity;
import app.core.Function1;
import app.core.LifecycleOwnerProvider;
import app.core.LifecycleUtils;
import app.core.RetainedState;
import app.core.UnitValue;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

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
            @NonNull final Function1<? super A, UnitValue> action) {
        // A retained state that is invalid means there is nothing to wait on, so the action is
        // dropped.
        if (LifecycleUtils.isInvalid(activity.retainedState)) return;

        if (LifecycleExtensionsKt.isStarted(activity.lifecycleRegistry) && !activity.getSupportFragmentManager().isStateSaved()) {
            action.invoke(activity);
            return;
        }

        // The observer goes on the retained state rather than the activity, so it is still there
        // after a configuration change.
        activity.retainedState.lifecycleRegistry.a(new g() {
            @Override
            public void e(@NonNull final LifecycleOwnerProvider owner,
                          @NonNull final f.b event) {
                final h lifecycle = owner.getLifecycle();
                if (LifecycleExtensionsKt.isStarted(lifecycle)) {
                    //noinspection unchecked
                    final A scope2 = (A) ((RetainedState) owner).scope;
                    if (!scope2.getSupportFragmentManager().isStateSaved()) {
                        action.invoke(scope2);
                        // Removed only after a run, so a started event that arrives while state is
                        // saved leaves it waiting for the next event.
                        lifecycle.c(this);
                    }
                }
            }
        });
    }

}
