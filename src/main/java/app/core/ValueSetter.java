/*
 * Lifecycle-bound observer that copies the target bindable's current value into a MutableState
 * whenever it gets a change notification.
 */
package app.core;

public final class ValueSetter extends ObservableBinding<BindableValue> {
    public final androidx.databinding.e binding;
    public final LifecycleOwnerProvider source;
    public final MutableState state;
    public final BindableValue target;

    public ValueSetter(BindableValue bindable, LifecycleOwnerProvider sourceOwner, LifecycleOwnerProvider lifecycleOwner, BindableValue observable, MutableState mutableState, BindableValue targetValue) {
        super(lifecycleOwner, observable, false);
        this.binding = bindable;
        this.source = sourceOwner;
        this.state = mutableState;
        this.target = targetValue;
    }

    @Override
    public final void notifyChange(int i) {
        // The property id i is ignored: every notification copies target.value, whichever property
        // changed.
        this.state.setValue(this.target.value);
    }
}
