/*
 * Client for a bound measurement service: it gives the base client the service descriptor, start
 * action and minimum APK version, and turns the binder it receives into a service interface.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementServiceClient extends SignInClient {
    public MeasurementServiceClient(Context context, Looper looper, ClientConnectionCallbacks callbacks, ClientConnectionCallbacks callbacks2) {
        super(context, looper, 93, callbacks, callbacks2);
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        IAppInstanceIdService service;
        // A null binder yields null. When the binder lives in this process, queryLocalInterface
        // returns the implementation itself and it is used directly; otherwise calls go through a
        // MeasurementServiceProxy over the binder.
        if (iBinder == null) {
            service = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
            if (queryLocalInterface instanceof IAppInstanceIdService) {
                service = (IAppInstanceIdService) queryLocalInterface;
            } else {
                service = new MeasurementServiceProxy(iBinder);
            }
        }
        return service;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    @Override
    public final String getStartAction() {
        return "com.google.android.gms.measurement.START";
    }
}
