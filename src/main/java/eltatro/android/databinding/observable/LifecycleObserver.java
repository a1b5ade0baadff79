/*
 * Connects an Observable to a lifecycle. The callback subscribes on create and passes changes to
 * onValueChanged only between start and stop. Changes that arrive outside that window are recorded
 * as one pending notification, delivered at the next start. Dispose, which also runs on destroy,
 * unsubscribes from both the observable and the captured lifecycle, and does so only once.
 */
package eltatro.android.databinding.observable;

import lib.DefaultLifecycleObserver;
import lib.Disposable;
import lib.Lifecycle;
import lib.LifecycleOwner;
import lib.Observable;

public abstract class LifecycleObserver<O extends Observable> extends Observable.Callback implements Disposable, DefaultLifecycleObserver {
    protected final O observable;
    private Lifecycle lifecycle;
    private boolean pendingNotify;
    private boolean started;
    public LifecycleObserver(LifecycleOwner from, O value, boolean notify) {
        this.observable = value;
        this.lifecycle = from.getLifecycle();
        // When notify is true, the first start delivers a notification even if nothing has
        // changed.
        this.pendingNotify = notify;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        observable.addOnPropertyChangedCallback(this);
    }

    @Override
    public final void onStart() {
        started = true;
        if (pendingNotify) {
            // The pending call passes 0 rather than the id of any change. Any number of changes
            // while stopped collapse into this one call.
            onValueChanged(0);
            pendingNotify = false;
        }

    }

    @Override
    public final void onStop() {
        started = false;
    }

    @Override
    public final void onDestroy(LifecycleOwner source) {
        dispose();
    }

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        if (started) {
            onValueChanged(propertyId);
        } else {
            pendingNotify = true;
        }
    }

    public abstract void onValueChanged(int propertyId);

    @Override
    public final void dispose() {
        Lifecycle lifecycle = this.lifecycle;
        if (lifecycle == null) {
            return;
        }
        // Clearing the field before unsubscribing makes any later or nested dispose call return at
        // the null check above.
        this.lifecycle = null;
        this.observable.removeOnPropertyChangedCallback(this);
        lifecycle.removeObserver(this);
    }
}
