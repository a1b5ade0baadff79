/*
 * Base proxy for Binder calls that writes the interface descriptor into each request parcel and
 * recycles parcels once a call ends. It offers one-way calls, calls that return their reply, and
 * calls that only check the reply for a remote exception.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ParcelableProxy implements IInterface {

    public final IBinder remote;
    public final String descriptor;

    public ParcelableProxy(IBinder iBinder, String str) {
        this.remote = iBinder;
        this.descriptor = str;
    }

    /**
     * Callers must write their arguments after this token and pass the parcel to one transact
     * method, which then recycles it.
     */
    public final Parcel obtainParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final void transactOneway(Parcel data, int method) throws RemoteException {
        try {
            // Flag 1 is Binder's one-way flag, so no reply parcel is used and the call does not
            // wait for the remote side.
            this.remote.transact(method, data, null, 1);
        } finally {
            data.recycle();
        }
    }

    /**
     * On success the caller owns the returned reply and must recycle it. If reading fails with a
     * RuntimeException, the reply is recycled before the exception is rethrown.
     */
    public final Parcel transactForResult(Parcel data, int method) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(method, data, reply, 0);
                // readException rethrows any exception the remote side wrote into the reply, so a
                // caller only gets a reply that carries no error.
                reply.readException();
                return reply;
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
        } catch (Throwable undeclared) {
            // A checked RemoteException passes through rethrow, so it reaches the caller without
            // being declared.
            throw rethrow(undeclared);
        }
    }

    public final void transactVoid(Parcel data, int method) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(method, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                // The reply is recycled here because nothing is read from it after the exception
                // check.
                reply.recycle();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
