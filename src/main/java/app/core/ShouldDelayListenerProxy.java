/*
 * Client-side binder proxy that sends a wrapped object to a remote listener with transaction code
 * 2 and reads back a yes-or-no answer.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class ShouldDelayListenerProxy extends ParcelableProxy implements ShouldDelayListener {
    public ShouldDelayListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.IShouldDelayBannerRenderingListener");
    }

    @Override
    public final boolean shouldDelay(ObjectHolder objectHolder) {
        Parcel obtainAndWriteInterfaceToken = obtainParcel();
        ParcelUtil.writeStrongInterface(obtainAndWriteInterfaceToken, objectHolder);
        Parcel transactAndReadException = transactForResult(obtainAndWriteInterfaceToken, 2);
        // Any nonzero int in the reply means true; the reply parcel is recycled before returning
        // and must not be read afterward.
        boolean flag = transactAndReadException.readInt() != 0;
        transactAndReadException.recycle();
        return flag;
    }
}
