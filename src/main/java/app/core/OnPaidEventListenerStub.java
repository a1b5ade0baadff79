package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Binder stub for the paid event listener interface.
 */
public abstract class OnPaidEventListenerStub extends InterfaceStub implements SessionHandle {

    public OnPaidEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    public static SessionHandle asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
        if (iInterface instanceof SessionHandle) {
            return (SessionHandle) iInterface;
        }
        return new PaidEventListener(binder);
    }

    @Override
    public final boolean onTransactInternal(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        ParcelableRecord value = (ParcelableRecord) ParcelUtil.readParcelable(data, ParcelableRecord.CREATOR);
        ParcelUtil.checkNoDataAvail(data);
        ((PaidEventHandler) this).onPaidEvent(value);
        reply.writeNoException();
        return true;
    }
}
