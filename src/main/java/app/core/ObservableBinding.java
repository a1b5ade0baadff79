package app.core;

import androidx.databinding.Observable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import eltatro.android.lifecycle.ProGuardLifecycleObserver;

/**
 * Forwards changes from a data-binding observable while its owner is started, holding them back
 * while it is stopped; it follows the observable from create to destroy.
 */
public abstract class ObservableBinding<O extends Observable> extends Observable.OnPropertyChangedCallback
        implements ProGuardLifecycleObserver {
    public final O observable;
    public final ProGuardLifecycleObserver.Wrapper lifecycleWrapper;
    public Lifecycle lifecycle;
    public boolean started;
    public boolean pendingUpdate;

    public ObservableBinding(LifecycleOwner owner, O o, boolean updated) {
        this.observable = o;
        this.lifecycleWrapper = new ProGuardLifecycleObserver.Wrapper(this);
        // Keeps the lifecycle so unregister can detach the observer from it later.
        this.lifecycle = owner.getLifecycle();
        this.pendingUpdate = updated;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        observable.addOnPropertyChangedCallback(this);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        // Delivery resumes; at most one pending change is flushed, with id 0, not each change id
        // missed.
        started = true;
        if (pendingUpdate) {
            notifyChange(0);
            pendingUpdate = false;
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        // Changes after this are only marked pending.
        started = false;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        unregister();
    }

    public final void unregister() {
        // Clearing the field first makes unregister idempotent; a second call does nothing.
        Lifecycle current = this.lifecycle;
        if (current != null) {
            this.lifecycle = null;
            this.observable.removeOnPropertyChangedCallback(this);
            current.removeObserver(this.lifecycleWrapper);
        }
    }

    public abstract void notifyChange(int i);

    // Changes arriving while not started are delivered once started again.
    @Override
    public final void onPropertyChanged(Observable sender, int i) {
        if (started) {
            notifyChange(i);
        } else {
            // Only a flag is kept, so many changes while stopped collapse into one later
            // notification.
            pendingUpdate = true;
        }
    }
}
