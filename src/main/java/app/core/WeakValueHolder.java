/*
 * Observer base that remembers the last value it saw through a weak reference and forwards only
 * changes to onValueChanged. dispose removes it from the lifecycle it observes.
 */
package app.core;

import java.lang.ref.WeakReference;

public abstract class WeakValueHolder<T> implements ViewCallbacks, ValueObserver2<Object> {
    public final Lifecycle<T> lifecycle;
    public WeakReference<Object> ref;

    public abstract void onValueChanged(Object value);

    public WeakValueHolder(Lifecycle<T> lifecycle) {
        T value = lifecycle.getValue();
        // The starting value is read from the lifecycle, so a first update with that same object
        // does not trigger a callback.
        this.ref = new WeakReference<>(value);
        this.lifecycle = lifecycle;
    }

    @Override
    public final void dispose() {
        lifecycle.removeObserver(this);
    }

    @Override
    public final void onChanged(Object obj) {
        // Compares by reference: a different but equal object still counts as a change. Once the
        // old value has been collected, get() returns null, so a new null value is not reported.
        if (this.ref.get() != obj) {
            this.ref = new WeakReference<>(obj);
            onValueChanged(obj);
        }
    }

}
