/*
 * Callback taking no arguments: each time it runs it sets the captured Boolean state to true, then
 * returns the shared unit value.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class TrueFlagSetter extends Lambda implements Function0 {
    public final MutableState<Boolean> $showDialog;

    public TrueFlagSetter(MutableState<Boolean> mutableState) {
        super(0);
        this.$showDialog = mutableState;
    }

    @Override
    public final Object invoke() {
        this.$showDialog.setValue(true);
        return UnitValue.INSTANCE;
    }
}
