/*
 * Forwards each overlay-permission value into the view model's visible state. It wraps every value
 * in a new ConsumableValue, so the fragment switcher can consume each change exactly once.
 */
package eltatro.T2S.floatingcontrol;

import app.core.CallbackBase;
import app.core.ConsumableValue;
import app.core.ValueHolder4;

public final class FloatingControlSettingsControlFragment$VM$VisibilityObserver extends CallbackBase<Boolean> {

    public final FloatingControlSettingsControlFragment.VM viewModel;

    public FloatingControlSettingsControlFragment$VM$VisibilityObserver(ValueHolder4<?> source, ValueHolder4<?> observedValue, FloatingControlSettingsControlFragment.VM vm) {
        super(observedValue);
        this.viewModel = vm;
    }

    @Override
    public final void onChanged(Boolean value) {
        final boolean visible = value;
        viewModel.visibleState.setValue(new ConsumableValue<>(visible));
    }
}
