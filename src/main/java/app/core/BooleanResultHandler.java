/*
 * Observer that asks the owning FloatingControlViewModel to recompute its visibility on every
 * Boolean change, whatever the new value.
 */
package app.core;

public final class BooleanResultHandler extends CallbackBase<Boolean> {

    public final FloatingControlViewModel owner;

    public BooleanResultHandler(
            ValueHolder4 source,
            ValueHolder4 observable,
            FloatingControlViewModel onChanged
    ) {
        // Only the observable goes to the base class, which the change notifications come from.
        super(observable);
        this.owner = onChanged;
    }

    @Override
    public void onChanged(Boolean value) {
        FloatingControlViewModel model = this.owner;

        // The value is not used; only the notification matters.
        model.updateVisibility();
    }
}
