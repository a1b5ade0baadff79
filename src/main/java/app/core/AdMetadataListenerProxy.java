/*
 * Binder client proxy for a metadata listener: onAdMetadataChanged sends transaction code 1 to the
 * remote object and passes no arguments of its own.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class AdMetadataListenerProxy extends ParcelableProxy implements AdMetadataListener {
    public AdMetadataListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdMetadataListener");
    }

    @Override
    public final void onAdMetadataChanged() {
        Parcel obtainParcel = obtainParcel();
        transactVoid(obtainParcel, 1);
    }
}
