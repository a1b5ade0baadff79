/*
 * Client-side binder proxy that marshals one create request for a remote ad loader builder and
 * returns the raw binder from the reply.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class AdLoaderBuilderCreatorProxy extends ParcelableProxy {
    public AdLoaderBuilderCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
    }

    public final IBinder createAdLoaderBuilder(ActivityRef activityRef, String str, AdapterCreator adapterCreator) {
        // The write order (activity ref, string, adapter creator, then the int constant) must
        // match what the remote side reads. Transaction code 1 selects the call, and the reply
        // parcel is recycled only after its binder has been read.
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeInterface(obtainParcel, activityRef);
        obtainParcel.writeString(str);
        ParcelUtil.writeInterface(obtainParcel, adapterCreator);
        obtainParcel.writeInt(223104000);
        Parcel transactForResult = transactForResult(obtainParcel, 1);
        IBinder readStrongBinder = transactForResult.readStrongBinder();
        transactForResult.recycle();
        return readStrongBinder;
    }

}
