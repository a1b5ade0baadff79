package app.core;

import eltatro.android.lifecycle.ProGuardLifecycleObserver;

/**
 * Forwards changes from a data-binding observable, holding them back while not started.
 */
public abstract class ObservableBinding<O extends androidx.databinding.e> extends androidx.databinding.e.a
        implements ProGuardLifecycleObserver, ViewCallbacks {
    public final O observable;
    public final ProGuardLifecycleObserver.Wrapper lifecycleWrapper;
    public androidx.lifecycle.f lifecycle;
    public boolean started;
    public boolean pendingUpdate;

    public ObservableBinding(LifecycleOwnerProvider owner, O o, boolean updated) {
        this.observable = o;
        this.lifecycleWrapper = new ProGuardLifecycleObserver.Wrapper(this);
        // Keeps the lifecycle so unregister can detach the observer from it later.
        this.lifecycle = owner.getLogTag();
        this.pendingUpdate = updated;
    }

    @Override
    public final void onCreate(LifecycleOwnerProvider owner) {
        // Detaches right at onCreate.
        unregister();
    }

    @Override
    public final void onStart(LifecycleOwnerProvider owner) {
        // Despite the name, onStart stops delivery; changes after it are only marked pending.
        started = false;
    }

    @Override
    public final void unregister() {
        // Clearing the field first makes unregister idempotent; a second call does nothing.
        androidx.lifecycle.f current = this.lifecycle;
        if (current != null) {
            this.lifecycle = null;
            this.observable.d(this);
            current.c(this.lifecycleWrapper);
        }
    }

    @Override
    public final void onResume(LifecycleOwnerProvider owner) {
    }

    @Override
    public final void onPause(LifecycleOwnerProvider owner) {
    }

    @Override
    public final void onStop(LifecycleOwnerProvider owner) {
        observable.b(this);
    }

    @Override
    public final void onDestroy(LifecycleOwnerProvider owner) {
        // onDestroy resumes delivery and flushes at most one pending change with id 0, not each
        // change id missed.
        started = true;
        if (pendingUpdate) {
            notifyChange(0);
            pendingUpdate = false;
        }
    }

    public abstract void notifyChange(int i);

    // Changes arriving while not started are delivered once started again.
    @Override
    public final void k(int i, androidx.databinding.e sender) {
        if (started) {
            notifyChange(i);
        } else {
            // Only a flag is kept, so many changes while stopped collapse into one later
            // notification.
            pendingUpdate = true;
        }
    }
}
