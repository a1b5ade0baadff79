/*
 * Client-side proxy for a remote advertising-ID service over Binder. Each method builds a request
 * Parcel that starts with the service's interface token and passes it, with a transaction code, to
 * the inherited transact. It then reads one value from the reply and recycles the reply. Code 1
 * returns a string, and codes 6 and 2 return booleans; the code-2 call also sends the int 1 as its
 * argument.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends RemoteProxyBase implements ServiceStatus {
    public AdvertisingIdProxy(IBinder iBinder) {
        super(iBinder);
    }

    @Override
    public final String getName() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel reply = transact(data, 1);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final boolean isActive() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel reply = transact(data, 6);
        int i = ParcelCodec.marker;
        boolean z = true;
        // Any non-zero int in the reply counts as true, and 0 counts as false.
        if (reply.readInt() == 0) {
            z = false;
        }
        reply.recycle();
        return z;
    }

    @Override
    public final boolean isReady() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        int i = ParcelCodec.marker;
        data.writeInt(1);
        Parcel reply = transact(data, 2);
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }
}
