package app.core;

import kotlin.jvm.functions.Function0;

/**
 * Executes a suspending action.
 */
public interface SuspendAction {
    Object invoke(Segment state, Function0<FloatRect2> completion, Continuation<? super UnitValue> continuation);
}
