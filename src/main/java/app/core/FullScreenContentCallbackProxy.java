/*
 * Binder proxy that sends each callback as a transaction on the wrapped IBinder, using that
 * interface's descriptor. Each method uses its own code: failure 1, dismiss 2, show 3, impression
 * 4, click 5. Changing a code changes which remote method handles the call.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class FullScreenContentCallbackProxy extends ParcelableProxy implements FullScreenContentCallback {
    public FullScreenContentCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
    }

    @Override
    public final void onClickEvent() {
        transactVoid(obtainParcel(), 5);
    }

    @Override
    public final void onImpressionEvent() {
        transactVoid(obtainParcel(), 4);
    }

    @Override
    public final void onDismissEvent() {
        transactVoid(obtainParcel(), 2);
    }

    @Override
    public final void onFailureEvent(CallbackParams params) {
        Parcel obtainParcel = obtainParcel();
        // Failure is the only callback that carries a payload, the CallbackParams written into the
        // parcel.
        ParcelUtil.writeParcelable(obtainParcel, params);
        transactVoid(obtainParcel, 1);
    }

    @Override
    public final void onShowEvent() {
        transactVoid(obtainParcel(), 3);
    }
}
