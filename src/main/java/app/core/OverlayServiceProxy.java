/*
 * Binder proxy that turns three service calls into parcels sent through transactOneway under codes
 * 1, 2 and 3. Each method obtains a parcel and writes its arguments in a fixed order: the string
 * if present, then the bundle, then the callback.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class OverlayServiceProxy extends ParcelableProxy implements OverlayServiceApi {
    public OverlayServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.lmd.protocol.ILmdOverlayService");
    }

    @Override
    public final void startOverlay(String str, Bundle bundle, OverlayCallback iLmdOverlayCallbacks) throws RemoteException {
        Parcel obtain = obtainParcel();
        // The receiving side reads fields in write order, so the string must stay ahead of the
        // bundle and callback.
        obtain.writeString(str);
        ParcelUtil.writeBundle(obtain, bundle);
        ParcelUtil.writeCallback(obtain, iLmdOverlayCallbacks);
        transactOneway(obtain, 1);
    }

    @Override
    public final void requestCleanup(Bundle bundle, OverlayCallback iLmdOverlayCallbacks) throws RemoteException {
        Parcel obtain = obtainParcel();
        ParcelUtil.writeBundle(obtain, bundle);
        ParcelUtil.writeCallback(obtain, iLmdOverlayCallbacks);
        transactOneway(obtain, 2);
    }

    @Override
    public final void requestState(Bundle bundle, OverlayCallback iLmdOverlayCallbacks) throws RemoteException {
        Parcel obtain = obtainParcel();
        ParcelUtil.writeBundle(obtain, bundle);
        ParcelUtil.writeCallback(obtain, iLmdOverlayCallbacks);
        transactOneway(obtain, 3);
    }
}
