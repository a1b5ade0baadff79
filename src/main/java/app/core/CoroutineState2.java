/*
 * Holds the saved state of a suspended collection: collector, label, result, flow and owner.
 * invokeSuspend stores the resumed result and re-enters Checks.collectSuspending with this object.
 */
package app.core;

public final class CoroutineState2<T> extends ContinuationImpl2 {
    public CollectorCallback collector;
    public int label;
    public Object result;
    public StateSource flow;
    public FlowOperation owner;

    public CoroutineState2(SuspendContinuation<? super CoroutineState2> completion) {
        super((SuspendContinuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORs in the sign bit and keeps the low bits, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return Checks.collectSuspending(null, null, this);
    }
}
