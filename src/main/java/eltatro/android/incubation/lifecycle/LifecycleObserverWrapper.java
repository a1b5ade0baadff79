/*
 * Adapts LifecycleCallbacks to a slot: only resume and pause act, calling the slot's onResumed and
 * onPaused, while the other four callbacks do nothing.
 */
package eltatro.android.incubation.lifecycle;

import androidx.annotation.NonNull;

import app.core.LifecycleCallbacks;
import app.core.LifecycleOwnerProvider;
import app.core.ObserverHolder;
import app.core.ResumePauseCallback;

final class LifecycleObserverWrapper implements LifecycleCallbacks {

    @NonNull
    public final ResumePauseCallback wrapped;

    public LifecycleObserverWrapper(@NonNull final ObserverHolder.Entry.Slot wrapped) {
        this.wrapped = wrapped;
        // Links the slot back to its wrapper, so slot and wrapper refer to each other from
        // construction on, before the wrapper is handed to any lifecycle.
        wrapped.observer = this;
    }

    @Override
    public void onCreate(@NonNull final LifecycleOwnerProvider lifecycleOwner) { }

    @Override
    public void onStart(@NonNull final LifecycleOwnerProvider lifecycleOwner) { }

    @Override
    public void onResume(@NonNull final LifecycleOwnerProvider lifecycleOwner) {
        wrapped.onResumed();
    }

    @Override
    public void onPause(@NonNull final LifecycleOwnerProvider lifecycleOwner) {
        wrapped.onPaused();
    }

    @Override
    public void onStop(@NonNull final LifecycleOwnerProvider lifecycleOwner) { }

    @Override
    public void onDestroy(@NonNull final LifecycleOwnerProvider lifecycleOwner) { }

}
