/*
 * Client-side Binder proxy for the Google Mobile Ads paid-event listener interface, whose
 * descriptor is passed to the base proxy.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class PaidEventListener extends ParcelableProxy implements SessionHandle {

    public PaidEventListener(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override
    public final void onPaidEvent(ParcelableRecord record) {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeParcelable(parcel, record);
        transactVoid(parcel, 1);
    }
}
