/*
 * Subscribes to an Observable on create and passes every change straight to onValueChanged,
 * whatever the lifecycle state. It disposes on destroy, which removes both the property callback
 * and the lifecycle observer.
 */
package eltatro.android.databinding.observable;

import lib.DefaultLifecycleObserver;
import lib.Disposable;
import lib.Lifecycle;
import lib.LifecycleOwner;
import lib.Observable;

public abstract class LifecycleUntilDestroyObserver<O extends Observable> extends Observable.Callback implements Disposable, DefaultLifecycleObserver {
    public O observable;
    private Lifecycle lifecycle;
    private boolean pendingNotify;

    @Override
    public final void onCreate(LifecycleOwner source) {
        if (pendingNotify) {
            onValueChanged(0);
        }
        // The lifecycle is captured only here, so a dispose before onCreate finds it null and does
        // nothing. The observable field must already be set, since it is read on the next line.
        this.lifecycle = source.getLifecycle();
        observable.addOnPropertyChangedCallback(this);
    }

    @Override
    public final void onDestroy(LifecycleOwner source) {
        dispose();
    }

    @Override
    public final void onPropertyChanged(Observable sender, int propertyId) {
        onValueChanged(propertyId);
    }

    public abstract void onValueChanged(int propertyId);

    @Override
    public final void dispose() {
        Lifecycle lifecycle = this.lifecycle;
        if (lifecycle == null) {
            return;
        }
        this.lifecycle = null;
        this.observable.removeOnPropertyChangedCallback(this);
        lifecycle.removeObserver(this);
    }
}
