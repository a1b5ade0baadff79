/*
 * State predicates over androidx Lifecycle built on getCurrentState and State.isAtLeast, plus
 * one-shot runners that act at once when the state already qualifies or else register an observer
 * that acts later. addObserverWrapper registers a ProGuardLifecycleObserver through a new Wrapper
 * and returns that Wrapper, the object the lifecycle holds.
 */
package eltatro.android.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import kotlin.jvm.functions.Function0;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;

public final class LifecycleExtensionsKt {

    @NonNull
    public static ProGuardLifecycleObserver.Wrapper addObserverWrapper(@NonNull final Lifecycle lifecycle,
                                                                       @NonNull final ProGuardLifecycleObserver wrapper) {
        final ProGuardLifecycleObserver.Wrapper lifecycleObserverWrapper = new ProGuardLifecycleObserver.Wrapper(wrapper);
        lifecycle.addObserver(lifecycleObserverWrapper);
        return lifecycleObserverWrapper;
    }

    public static void runOnNextEvent(@NonNull final Lifecycle lifecycle,
                                      @NonNull final Function0<Unit> action) {
        // A registry already DESTROYED dispatches no more events, so the action has to run here or
        // it would never run.
        if (LifecycleExtensionsKt.isDestroyed(lifecycle)) {
            action.invoke();
            return;
        }
        // Otherwise the action runs once the lifecycle is destroyed.
        lifecycle.addObserver(new DefaultLifecycleObserver() {

            @Override
            public void onCreate(@NonNull final LifecycleOwner owner) { }


            @Override
            public void onStart(@NonNull final LifecycleOwner owner) { }

            @Override
            public void onResume(@NonNull final LifecycleOwner owner) { }

            @Override
            public void onPause(@NonNull final LifecycleOwner owner) { }

            @Override
            public void onStop(@NonNull final LifecycleOwner owner) { }

            @Override
            public void onDestroy(@NonNull final LifecycleOwner owner) {
                action.invoke();
            }
        });
    }

    /**
     * Drops the action on a destroyed lifecycle and runs it now at STARTED or RESUMED. Otherwise,
     * example from CREATED: adding the observer replays ON_CREATE, which fails the check, then
     * ON_START passes, runs the action once and removes the observer.
     */
    public static void runWhenStarted(@NonNull final Lifecycle lifecycle,
                                      @NonNull final Function0<Unit> action) {
        if (isDestroyed(lifecycle)) return;

        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            action.invoke();
            return;
        }

        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull final LifecycleOwner owner, @NonNull final Lifecycle.Event event) {
                // Checks the captured lifecycle's state, not the event, so any event that finds it
                // at STARTED or above qualifies.
                if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    action.invoke();
                    lifecycle.removeObserver(this);
                }
            }
        });
    }

    /**
     * isAtLeast follows DESTROYED < INITIALIZED < CREATED < STARTED < RESUMED, so RESUMED counts
     * as started too.
     */
    public static boolean isStarted(@NonNull final Lifecycle lifecycle) {
        return lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    public static boolean isResumed(@NonNull final Lifecycle lifecycle) {
        return lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    /**
     * Compared with ==, since DESTROYED is the lowest state and isAtLeast(DESTROYED) holds for
     * every state.
     */
    public static boolean isDestroyed(@NonNull final Lifecycle lifecycle) {
        return lifecycle.getCurrentState() == Lifecycle.State.DESTROYED;
    }
    public static boolean isNotStarted(@NonNull final Lifecycle lifecycle) {
        return !isStarted(lifecycle);
    }
    public static boolean isNotResumed(@NonNull final Lifecycle lifecycle) {
        return !isResumed(lifecycle);
    }

}
