/*
 * No-argument lambda that runs the wrapped action, then sets the boolean state to false and
 * returns the unit value.
 */
package app.core;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetAction6 extends Lambda implements Function0 {
    public final Function0<UnitValue> block;
    public final MutableState<Boolean> runningState;

    public ResetAction6(MutableState valueHolder, Function0 action) {
        super(0);
        this.block = action;
        this.runningState = valueHolder;
    }

    @Override
    public final Object invoke() {
        this.block.invoke();
        // The state is cleared only after block returns; if block throws, the state keeps its
        // value.
        this.runningState.setValue(Boolean.FALSE);
        return UnitValue.INSTANCE;
    }
}
