/*
 * Continuation state for a suspending call into KeyData2.measureFrameTimes. It holds the saved
 * callback, a sequence number, the last result and the step label.
 */
package app.core;

import kotlin.jvm.functions.Function2;

public final class SuspendingCallState extends BaseContinuation {
    public Function2 continuation;
    public long sequence;
    public Object result;
    public int label;

    public SuspendingCallState(Continuation<? super SuspendingCallState> completion) {
        super((Continuation) completion);
    }

    @Override // app.core.BaseContinuation
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the top bit of label while keeping the lower step bits, then re-enters
        // measureFrameTimes with this object.
        this.label |= Integer.MIN_VALUE;
        return KeyData2.measureFrameTimes(null, this);
    }
}
