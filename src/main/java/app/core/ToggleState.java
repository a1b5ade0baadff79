/*
 * Pairs a mutable boolean holder for the enabled flag with a flow given at construction; this
 * class does not link the two.
 */
package app.core;

import kotlinx.coroutines.flow.Flow;

public final class ToggleState {
    public final BaseValueHolder<Boolean> enabledState;
    public final Flow<Boolean> enabledFlow;

    public ToggleState(MutableValueHolder mutableValueHolder, DerivedFlow derivedFlow) {
        this.enabledState = mutableValueHolder;
        this.enabledFlow = derivedFlow;
    }
}
