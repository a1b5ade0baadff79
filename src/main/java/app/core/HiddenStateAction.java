package app.core;

import kotlin.jvm.internal.Lambda;

public final class HiddenStateAction extends Lambda implements Callback0 {
    public final ValueHolder<ScreenVisibility> hiddenState;

    public HiddenStateAction(ValueHolder<ScreenVisibility> state) {
        super(0);
        this.hiddenState = state;
    }

    @Override
    public final Object invoke() {
        // Always sets Hidden, whatever the current state.
        hiddenState.setValue(ScreenVisibility.Hidden);
        return UnitValue.INSTANCE;
    }
}
