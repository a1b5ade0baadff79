/*
 * Runs an action once a lifecycle is at least CREATED: at once if it already is, else on the first
 * event after which it is, from an observer that then removes itself; a destroyed lifecycle never
 * runs it.
 */
package eltatro.android.incubation.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class LifecycleKt {

    public static void runWhenCreated(@NonNull final Lifecycle lifecycle,
                                      @NonNull final Function0<?> action) {
        if (LifecycleExtensionsKt.isDestroyed(lifecycle)) return;

        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            action.invoke();
            return;
        }

        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull final LifecycleOwner owner,
                                       @NonNull final Lifecycle.Event event) {
                if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    action.invoke();
                    // Removal keeps the action to one run; every later event would pass the check
                    // again.
                    lifecycle.removeObserver(this);
                }
            }
        });
    }

}
