/*
 * Runnable whose kind picks one of two jobs on the same target. Zero sends an error response with
 * an empty list to a ResultListener, and any other kind calls K() on the bp's listener when one is
 * set.
 */
package app.core;

import android.os.RemoteException;

import java.util.ArrayList;

public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object target;

    public CallbackTask(int kind, Object target) {
        this.kind=kind;
        this.target=target;
    }

    @Override
    public final void run() {
        // Every nonzero kind takes this branch, not only 1.
        if (kind != 0 ) {
            final bp baseAdView = (bp)target;
            try {
                final k99 adLoader = baseAdView.D;
                try {
                    l38 adListener = adLoader.i;
                    if (adListener != null) {
                        adListener.K();
                    }
                } catch (RemoteException e) {
                    Logger3.error("#007 Could not call remote method.", e);
                }
            } catch (IllegalStateException e) {
                ErrorReporter2.from(baseAdView.getContext()).report("BaseAdView.destroy", e);
            }
            return;
        }
        ((ResultListener)target).onResult(BillingResponses.ERROR_RESPONSE, new ArrayList());
    }
}
