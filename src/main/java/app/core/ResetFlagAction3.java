package app.core;

import kotlin.jvm.internal.Lambda;

public final class ResetFlagAction3 extends Lambda implements NullaryCallback {
    public final ValueHolder<Boolean> flag;

    public ResetFlagAction3(ValueHolder<Boolean> valueHolder) {
        super(0);
        this.flag = valueHolder;
    }

    /**
     * Sets the shared flag to false each time it runs.
     */
    @Override
    public final Object invoke() {
        this.flag.setValue(Boolean.FALSE);
        return UnitValue.INSTANCE;
    }
}
