/*
 * Continuation that records the value it is resumed with and then re-enters
 * StateSynchronizer.await for its owner.
 */
package app.core;

public final class AwaitContinuation extends BaseContinuation {
    public int label;
    public final StateSynchronizer owner;
    public Object result;
    public StateSynchronizer state;

    public AwaitContinuation(StateSynchronizer owner, SuspendCallback<? super AwaitContinuation> continuation) {
        super((SuspendCallback) continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits, and only then hands this
        // continuation back to await.
        this.label |= Integer.MIN_VALUE;
        return StateSynchronizer.await(this.owner, this);
    }
}
