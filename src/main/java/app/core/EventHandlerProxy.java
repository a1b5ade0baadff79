/*
 * Client-side binder proxy for a remote event-handler interface that is named by its descriptor
 * string. Transaction 2 waits for a reply and reads back an int version. Transaction 1 sends a
 * logged event one-way and waits for no reply.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class EventHandlerProxy extends BaseProxy implements ICallbackService {
    public EventHandlerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
    }

    @Override
    public final int getVersion() {
        Parcel parcel = transactAndRead(obtainParcel(), 2);
        int readInt = parcel.readInt();
        // The reply parcel is recycled only after its int has been read.
        parcel.recycle();
        return readInt;
    }

    @Override
    public final void logEvent(long j, Bundle bundle, String str, String str2) {
        Parcel parcel = obtainParcel();
        // The write order is two strings, then the bundle, then the long, which differs from the
        // parameter order; the remote side must read in exactly this order.
        parcel.writeString(str);
        parcel.writeString(str2);
        ParcelHelper.writeBundle(parcel, bundle);
        parcel.writeLong(j);
        transactOneway(parcel, 1);
    }
}
