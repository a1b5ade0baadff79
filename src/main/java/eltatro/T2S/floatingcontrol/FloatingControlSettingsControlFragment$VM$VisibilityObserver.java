package eltatro.T2S.floatingcontrol;

import common.ArrayUtils;
import app.core.CallbackBase;
import common.ObservableValue;

public final class FloatingControlSettingsControlFragment$VM$VisibilityObserver extends CallbackBase {

    public final FloatingControlSettingsControlFragment.VM viewModel;

    public FloatingControlSettingsControlFragment$VM$VisibilityObserver(ObservableValue source, ObservableValue observedValue, FloatingControlSettingsControlFragment.VM vm) {
        super(observedValue);
        this.viewModel = vm;
    }

    @Override
    public final void onChanged(Object value) {
        // The raw boolean is wrapped before being emitted, so each permission change becomes a
        // one-shot event for the fragment switcher.
        final boolean visible = (Boolean) value;
        ArrayUtils.emitWrapped(viewModel.visibleState, visible);
    }
}
