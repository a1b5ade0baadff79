/*
 * Enables or disables the host's toggle to follow each Boolean value reported by the observed
 * holder: true enables it and false disables it.
 */
package app.core;

public final class BooleanObserver extends ValueObserver<Boolean> {
    public final ToggleHost binding;

    public BooleanObserver(ValueHolder4 vm, ValueHolder4 observable, ToggleHost binding) {
        super(observable);
        this.binding = binding;
    }

    @Override
    public final void onValueChanged(Object data) {
        if ((boolean) data) {
            binding.toggle.enable();
        } else {
            binding.toggle.disable();
        }
    }
}
