package eltatro.android.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.f;
import androidx.lifecycle.g;

import app.core.Function0;
import app.core.LifecycleCallbacks;
import app.core.LifecycleOwnerProvider;
import app.core.UnitValue;

public final class LifecycleExtensionsKt {

    @NonNull
    public static ProGuardLifecycleObserver.Wrapper addObserverWrapper(@NonNull final f lifecycle,
                                                                       @NonNull final ProGuardLifecycleObserver wrapper) {
        final ProGuardLifecycleObserver.Wrapper lifecycleObserverWrapper = new ProGuardLifecycleObserver.Wrapper(wrapper);
        lifecycle.a(lifecycleObserverWrapper);
        return lifecycleObserverWrapper;
    }

    public static void runOnNextEvent(@NonNull final f lifecycle,
                                      @NonNull final Function0<UnitValue> action) {
        // A destroyed lifecycle sends no more events, so the action runs right away.
        if (LifecycleExtensionsKt.isDestroyed(lifecycle)) {
            action.invoke();
            return;
        }
        // Only create events run the action, and the observer is never removed, so it can run more
        // than once.
        lifecycle.a(new LifecycleCallbacks() {

            @Override
            public void onCreate(@NonNull final LifecycleOwnerProvider owner) {
                action.invoke();
            }


            @Override
            public void onStart(@NonNull final LifecycleOwnerProvider owner) { }

            @Override
            public void onResume(@NonNull final LifecycleOwnerProvider owner) { }

            @Override
            public void onPause(@NonNull final LifecycleOwnerProvider owner) { }

            @Override
            public void onStop(@NonNull final LifecycleOwnerProvider owner) { }

            @Override
            public void onDestroy(@NonNull final LifecycleOwnerProvider owner) { }
        });
    }

    /**
     * Like runWhenCreated but for STARTED. A destroyed lifecycle never gets there, so the action
     * is dropped.
     */
    public static void runWhenStarted(@NonNull final f lifecycle,
                                      @NonNull final Function0<UnitValue> action) {
        if (isDestroyed(lifecycle)) return;

        if (lifecycle.b().c(f.c.STARTED)) {
            action.invoke();
            return;
        }

        lifecycle.a(new g() {
            @Override
            public void e(@NonNull final LifecycleOwnerProvider owner, @NonNull final f.b event) {
                if (lifecycle.b().c(f.c.STARTED)) {
                    action.invoke();
                    lifecycle.c(this);
                }
            }
        });
    }

    public static boolean isStarted(@NonNull final f lifecycle) {
        return lifecycle.b().c(f.c.STARTED);
    }

    public static boolean isResumed(@NonNull final f lifecycle) {
        return lifecycle.b().c(f.c.RESUMED);
    }

    public static boolean isDestroyed(@NonNull final f lifecycle) {
        return lifecycle.b() == f.c.DESTROYED;
    }
    public static boolean isNotStarted(@NonNull final f lifecycle) {
        return !isStarted(lifecycle);
    }
    public static boolean isNotResumed(@NonNull final f lifecycle) {
        return !isResumed(lifecycle);
    }

}
