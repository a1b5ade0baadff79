/*
 * Client side of a Binder interface. Proxy wraps a remote IBinder and turns createEncoder into one
 * transaction: it writes the interface descriptor and the caller's token, sends code 1, rethrows
 * any remote exception, and reads back a binder. That binder is used directly when its object
 * lives in this process, and is wrapped in an IRemoteLame proxy otherwise.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The MP3 plug-in app's service interface (io.github.eltatro.lame.service.ILameService), as its
 * AIDL proxy: it hands out one remote encoder per client token.
 */
public interface ILameService extends IInterface {

    /**
     * Returns null when the service replies with no binder.
     */
    IRemoteLame createEncoder(IBinder token) throws RemoteException;

    abstract class Stub extends Binder implements ILameService {
        public static final int INTERFACE_CODE = 0;

        public static final class Proxy implements ILameService {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final IRemoteLame createEncoder(IBinder token) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The descriptor must match the one the service enforces, or the remote side
                    // rejects the call.
                    data.writeInterfaceToken("io.github.eltatro.lame.service.ILameService");
                    data.writeStrongBinder(token);
                    // Flag 0 means a synchronous call, so the reply parcel is filled when transact
                    // returns.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows an exception written by the service before any result is read.
                    reply.readException();
                    IBinder binder = reply.readStrongBinder();
                    if (binder == null) {
                        return null;
                    }
                    // When the service runs in this process, queryLocalInterface returns the
                    // object itself, so no proxy or parceling is needed.
                    IInterface local = binder.queryLocalInterface("io.github.eltatro.lame.service.IRemoteLame");
                    return local instanceof IRemoteLame ? (IRemoteLame) local : new IRemoteLame.Stub.Proxy(binder);
                } finally {
                    // Both parcels go back to the pool on every path, including when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
