/*
 * Completion handler that moves a RecomposeController to ShutDown while holding its state lock.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class ShutdownAction2 extends BaseLambda implements Callback1 {
    public final RecomposeController controller;
    public final Throwable cause;

    public ShutdownAction2(RecomposeController recomposer, Throwable th) {
        super(1);
        this.controller = recomposer;
        this.cause = th;
    }

    @Override
    public final Object invoke(Object arg) {
        Throwable th = (Throwable) arg;
        RecomposeController recomposer = this.controller;
        Object stateLock = recomposer.stateLock;
        Throwable closeCause = this.cause;
        synchronized (stateLock) {
            // When both a close cause and a completion error exist, the error is added to the
            // close cause as suppressed, unless it is a CancellationException. closeCause is
            // stored afterwards even when it is null.
            if (!(closeCause == null || th == null)) {
                Throwable suppressed = !(th instanceof CancellationException) ? th : null;
                if (suppressed != null) {
                    ThrowableUtil.addSuppressed(closeCause, suppressed);
                }
            }
            recomposer.closeCause = closeCause;
            recomposer.state.setValue(RecomposeController.Phase.ShutDown);
        }
        return UnitValue.INSTANCE;
    }
}
