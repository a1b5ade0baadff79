/*
 * Continuation state for a suspendCall: invokeSuspend saves the resumed result, sets the sign bit
 * of label, and re-enters SuspendHelpers.suspendCall with this object as the continuation and null
 * or zero for the other arguments.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class SuspendCallState extends BaseContinuation {
    public Function1 source;
    public Sensor2 $this_suspendCall;
    public Sensor2 owner;
    public LongValue $this$collect;
    public Object result;
    public int label;

    public SuspendCallState(Continuation<? super SuspendCallState> continuation) {
        super((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Continuation continuation = this;
        return SuspendHelpers.suspendCall(null, 0L, null, continuation);
    }
}
