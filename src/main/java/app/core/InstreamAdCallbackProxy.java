/*
 * Binder proxy for the instream ad callback interface named in the constructor. Each call packs
 * its arguments into a parcel from obtainParcel and sends it with transactVoid under a fixed code:
 * 1 for notifyDone, and 2 for notifyCode with its int.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class InstreamAdCallbackProxy extends ParcelableProxy implements ServiceStatusListener {
    public InstreamAdCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.instream.client.IInstreamAdCallback");
    }

    @Override
    public final void notifyCode(int i) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(i);
        transactVoid(obtainParcel, 2);
    }

    @Override
    public final void notifyDone() {
        transactVoid(obtainParcel(), 1);
    }
}
