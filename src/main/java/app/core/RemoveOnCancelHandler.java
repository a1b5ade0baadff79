/*
 * Cancellation handler that cancels the held job whatever cause it receives, and describes itself
 * as RemoveOnCancel[job].
 */
package app.core;

public final class RemoveOnCancelHandler extends ContentBase {
    public final CoroutineJob job;

    public RemoveOnCancelHandler(CoroutineJob coroutineJob) {
        this.job = coroutineJob;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null cause is accepted; onCancelled ignores it and only cancels the job.
        onCancelled((Throwable) obj);
        return UnitValue.INSTANCE;
    }

    @Override
    public final void onCancelled(Throwable th) {
        this.job.cancel();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RemoveOnCancel[");
        sb.append(this.job);
        sb.append(']');
        return sb.toString();
    }
}
