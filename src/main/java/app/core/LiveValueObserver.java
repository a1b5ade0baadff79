/*
 * Keeps a target ValueHolder in step with an ObservableFloat. The parent provider and value are
 * passed to the ObservableBinding base with false. The other fields are kept for this class.
 */
package app.core;

public final class LiveValueObserver extends ObservableBinding<ObservableFloat> {
    public final androidx.databinding.e listener;
    public final LifecycleOwnerProvider ownerProvider;
    public final ValueHolder target;
    public final ObservableFloat observable;

    public LiveValueObserver(ObservableFloat listenerSource, LifecycleOwnerProvider ownerProvider, LifecycleOwnerProvider parentProvider, ObservableFloat parentValue, ValueHolder target, ObservableFloat observable) {
        super(parentProvider, parentValue, false);
        // Fields are set after the superclass constructor runs.
        listener = listenerSource;
        this.ownerProvider = ownerProvider;
        this.target = target;
        this.observable = observable;
    }

    @Override
    public final void notifyChange(int paramInt) {
        // The change id is ignored. Every notification copies the observable's current value into
        // the target.
        target.setValue(observable.value);
    }
}
