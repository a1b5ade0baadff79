/*
 * Binder proxy bound to the descriptor of the ads correlation-id provider interface.
 */
package app.core;

import android.os.IBinder;

public final class CorrelationIdProxy extends ParcelableProxy {
    public CorrelationIdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
    }
}
