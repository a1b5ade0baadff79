/*
 * Task that fetches user properties from a remote service into a shared AtomicReference and then
 * wakes a thread waiting on that reference. It holds the reference's monitor for the whole call,
 * so a waiter that wakes afterwards reads whatever was set. Errors are logged together with the
 * placement and origin values.
 */
package app.core;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class FetchUserPropertiesTask implements Runnable {
    public final AnalyticsSession measurement;
    public final AtomicReference resultHolder;
    public final PayloadRecord callbackInfo;
    public final String origin;
    public final String placement;
    public final boolean threadSafety;

    public FetchUserPropertiesTask(AnalyticsSession analyticsSession, AtomicReference atomicReference, String str, String str2, PayloadRecord payloadRecord, boolean z) {
        this.measurement = analyticsSession;
        this.resultHolder = atomicReference;
        this.placement = str;
        this.origin = str2;
        this.callbackInfo = payloadRecord;
        this.threadSafety = z;
    }

    @Override
    public final void run() {
        synchronized (this.resultHolder) {
            try {
                IAppInstanceIdService iAppInstanceIdService = this.measurement.appInstanceIdService;
                // With no connected service, the error is logged and the result is an empty list.
                if (iAppInstanceIdService == null) {
                    this.measurement.host.getLogger().logger.logError("(legacy) Failed to get user properties; not connected to service", null, this.placement, this.origin);
                    this.resultHolder.set(Collections.emptyList());
                } else {
                    if (TextUtils.isEmpty(null)) {
                        // callbackInfo must be non-null before it is handed to the service.
                        Preconditions2.checkNotNull(this.callbackInfo);
                        this.resultHolder.set(iAppInstanceIdService.getUserPropertiesCallback(this.placement, this.origin, this.threadSafety, this.callbackInfo));
                    } else {
                        this.resultHolder.set(iAppInstanceIdService.getUserProperties(null, this.placement, this.origin, this.threadSafety));
                    }
                    // The session is flushed only after a successful remote call.
                    this.measurement.flush();
                }
            } catch (RemoteException e) {
                // A RemoteException also stores an empty list, so a waiter gets a value rather
                // than whatever the reference held before.
                this.measurement.host.getLogger().logger.logError("(legacy) Failed to get user properties; remote exception", null, this.placement, e);
                this.resultHolder.set(Collections.emptyList());
            } finally {
                // notify runs in finally, even after a failure, and wakes one thread blocked on
                // resultHolder.
                this.resultHolder.notify();
            }
        }
    }
}
