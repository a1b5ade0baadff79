/*
 * Cancels the held future when a cancel callback receives a non-null cause. cancel(false) does not
 * interrupt a task that is already running, and a null cause leaves the future alone.
 */
package app.core;

import kotlin.Unit;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

public final class CancelFutureOnCancel extends CancellableAction {
    public final Future<?> future;

    public CancelFutureOnCancel(ScheduledFuture scheduledFuture) {
        this.future = scheduledFuture;
    }

    @Override
    public final Object invoke(Object th) {
        onCancel((Throwable) th);
        return Unit.INSTANCE;
    }

    @Override
    public final void onCancel(Throwable th) {
        if (th != null) {
            this.future.cancel(false);
        }
    }

    @Override
    public final String toString() {
        return "CancelFutureOnCancel[" + this.future + ']';
    }
}
