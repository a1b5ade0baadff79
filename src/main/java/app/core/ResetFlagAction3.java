package app.core;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-argument callback that sets the held Boolean state to false each time it runs and returns the
 * unit value.
 */
public final class ResetFlagAction3 extends Lambda implements Function0 {
    public final MutableState<Boolean> flag;

    public ResetFlagAction3(MutableState<Boolean> valueHolder) {
        super(0);
        this.flag = valueHolder;
    }

    @Override
    public final Object invoke() {
        this.flag.setValue(Boolean.FALSE);
        return UnitValue.INSTANCE;
    }
}
