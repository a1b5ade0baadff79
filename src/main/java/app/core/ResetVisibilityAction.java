/*
 * No-argument Kotlin lambda that writes false into the captured Boolean state on each invocation
 * and returns the Unit instance.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetVisibilityAction extends Lambda implements Function0 {
    public final StateHolder<Boolean> state;

    public ResetVisibilityAction(StateHolder<Boolean> mutableState) {
        super(0);
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        this.state.setValue(Boolean.FALSE);
        return UnitValue.INSTANCE;
    }
}
