/*
 * Wraps the given IBinder under the client telemetry service interface descriptor string.
 */
package app.core;

import android.os.IBinder;

public final class TelemetryServiceProxy extends ServiceProxyBase {
    public TelemetryServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
