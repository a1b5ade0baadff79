/*
 * Client-side binder proxy for a module-loader interface that is named by its descriptor string.
 * Both methods write the same four arguments into a parcel in a fixed order, send them under a
 * different transaction code, and unwrap the returned binder into an ObjectWrapper.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy extends RemoteProxy {
    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    /**
     * Arguments are written as wrapper, string, int, wrapper; the remote side reads them in that
     * order, so reordering these writes would corrupt the call. Sent as transaction code 3.
     */
    public final ObjectWrapper loadModuleV2(ActivityRef wrapper, String decodedFrom, int i, ActivityRef startTime) throws RemoteException {
        Parcel obtain = obtainParcel();
        ParcelHelper.writeWrapped(obtain, wrapper);
        obtain.writeString(decodedFrom);
        obtain.writeInt(i);
        ParcelHelper.writeWrapped(obtain, startTime);
        return MeasureHelper.readBinder(transact(obtain, 3));
    }

    public final ObjectWrapper loadModuleV1(ActivityRef wrapper, String decodedFrom, int i, ActivityRef startTime) throws RemoteException {
        Parcel obtain = obtainParcel();
        ParcelHelper.writeWrapped(obtain, wrapper);
        obtain.writeString(decodedFrom);
        obtain.writeInt(i);
        ParcelHelper.writeWrapped(obtain, startTime);
        // Same argument layout as loadModuleV2, but sent as transaction code 2.
        return MeasureHelper.readBinder(transact(obtain, 2));
    }
}
