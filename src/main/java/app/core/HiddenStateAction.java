/*
 * Zero-argument callback that sets the shared visibility state to ScreenVisibility.Hidden each
 * time it runs and returns UnitValue.INSTANCE.
 */
package app.core;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HiddenStateAction extends Lambda implements Function0 {
    public final MutableState<ScreenVisibility> hiddenState;

    public HiddenStateAction(MutableState<ScreenVisibility> state) {
        // Passes arity 0 to the Lambda base, matching Function0.
        super(0);
        this.hiddenState = state;
    }

    @Override
    public final Object invoke() {
        hiddenState.setValue(ScreenVisibility.Hidden);
        return UnitValue.INSTANCE;
    }
}
