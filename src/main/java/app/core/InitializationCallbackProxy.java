/*
 * Proxy that sends a list of initialization statuses over an IBinder, using the interface
 * descriptor string given to its base class.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

/** The implementation of the IInitializationCallback interface. */
public final class InitializationCallbackProxy extends ParcelableProxy implements StatusCallback {
    public InitializationCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.initialization.IInitializationCallback");
    }

    @Override
    public final void onInitializationStatuses(List statuses) {
        final Parcel obtainParcel = this.obtainParcel();
        // The statuses are written as a typed list into a parcel from obtainParcel, then sent as
        // transaction code 1, which expects no reply value.
        obtainParcel.writeTypedList(statuses);
        this.transactVoid(obtainParcel, 1);
    }
}
