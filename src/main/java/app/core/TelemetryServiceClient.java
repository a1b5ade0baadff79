/*
 * Configures a remote Google Play services client for the client telemetry service. It supplies
 * the descriptor and start action used to reach the service, wraps the returned binder in a
 * TelemetryServiceProxy, and declares its required features and minimum APK version. It also adds
 * the settings' API name to each service request. The settings are fixed at construction.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class TelemetryServiceClient extends ServiceClientBase {
    public final TelemetrySettings settings;

    public TelemetryServiceClient(Context context, Looper looper, ConnectCallbacks connectCallbacks,
                          TelemetrySettings telemetrySettings, FailureCallbacks failureCallbacks, ClientOptions options) {
        super(context, looper, 270, connectCallbacks, failureCallbacks, options);

        this.settings = telemetrySettings;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        TelemetryServiceProxy proxy;
        // A null binder gives a null interface instead of an exception.
        if(iBinder == null) {
            proxy = null;
        } else {
            // This is the same descriptor that getServiceDescriptor returns, and the two should
            // stay identical.
            String interfaceName = "com.google.android.gms.common.internal.service.IClientTelemetryService";
            // When the binder belongs to this process, queryLocalInterface can return the existing
            // TelemetryServiceProxy. Otherwise a new proxy is built over the raw binder.
            IInterface iInterface = iBinder.queryLocalInterface(interfaceName);
            if(iInterface instanceof TelemetryServiceProxy) {
                proxy = (TelemetryServiceProxy)iInterface;
            } else {
                proxy = new TelemetryServiceProxy(iBinder);
            }
        }

        return proxy;
    }

    @Override
    public final boolean usesRemoteService() {
        return true;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final ServiceFeature[] getRequiredFeatures() {
        return TelemetryFeatures.FEATURES;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        TelemetrySettings settings = this.settings;
        Bundle bundle = new Bundle();
        String apiName = settings.apiName;
        // The "api" key is left out when apiName is null, so the bundle can be empty.
        if (apiName != null) {
            bundle.putString("api", apiName);
        }
        return bundle;
    }
}
