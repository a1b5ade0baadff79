/*
 * Wraps a one-argument function. Each call runs the function on the action, folds the value of its
 * result into the shared StateHolder.state, and returns that result.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AtomicFunctionWrapper extends Lambda implements Function1 {
    public final Function1<StateAction, Object> function;

    public AtomicFunctionWrapper(Function1<? super StateAction, Object> function) {
        super(1);
        this.function = (Function1<StateAction, Object>) function;
    }

    @Override
    public final Object invoke(Object obj) {
        StateAction stateAction = (StateAction) obj;
        Function1<StateAction, Object> function1 = this.function;
        StateResult stateResult = (StateResult) function1.invoke(stateAction);
        // The wrapped function runs outside the lock; only the read, reduce and write of
        // StateHolder.state happens under StateHolder.lock, so two wrappers cannot interleave that
        // step.
        synchronized (StateHolder.lock) {
            StateHolder.state = StateHolder.state.reduce(stateResult.getValue());
            UnitValue unitValue = UnitValue.INSTANCE;
        }
        return stateResult;
    }
}
