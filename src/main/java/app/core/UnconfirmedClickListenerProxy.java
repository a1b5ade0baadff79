/*
 * Binder proxy for the unconfirmed-click listener interface, tagged with its descriptor string.
 * onUnconfirmedClick sends transaction code 1 with the clicked string written in, and onClickEnd
 * sends code 2 with nothing added. Both go through transactVoid.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class UnconfirmedClickListenerProxy extends ParcelableProxy implements UnconfirmedClickListener {
    public UnconfirmedClickListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.IUnconfirmedClickListener");
    }

    @Override
    public final void onClickEnd() {
        transactVoid(obtainParcel(), 2);
    }

    @Override
    public final void onUnconfirmedClick(String str) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        transactVoid(obtainParcel, 1);
    }
}
