/*
 * Coroutine state holding the last result, a resume label, and a job and channel kept across
 * suspension.
 */
package app.core;

public final class ContinuationState<T> extends BaseContinuation {
    public Object result;
    public int label;
    public ValueHolder job;
    public EventChannel channel;

    public ContinuationState(SuspendContinuation<? super ContinuationState> continuation) {
        super((SuspendContinuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit on label marks this call as a resumption before control passes to
        // Checks.awaitResult.
        this.label |= Integer.MIN_VALUE;
        return Checks.awaitResult(null, null, this);
    }
}
