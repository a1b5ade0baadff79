package app.core;

import kotlin.jvm.internal.Lambda;

public final class ResetAction6 extends Lambda implements Action0 {
    public final Action0<UnitValue> block;
    public final ValueHolder<Boolean> runningState;

    public ResetAction6(ValueHolder valueHolder, Action0 action) {
        super(0);
        this.block = action;
        this.runningState = valueHolder;
    }

    @Override
    public final Object invoke() {
        this.block.invoke();
        this.runningState.setValue(Boolean.FALSE);
        return UnitValue.INSTANCE;
    }
}
