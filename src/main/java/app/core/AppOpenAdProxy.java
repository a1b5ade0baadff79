/*
 * Binder client proxy that forwards an app-open ad's two calls by transaction code over the
 * descriptor given to ParcelableProxy.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public final class AppOpenAdProxy extends ParcelableProxy implements AppOpenAdApi {
    public AppOpenAdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.appopen.client.IAppOpenAd");
    }

    @Override
    public final ParcelableInfo getResponseInfo() {
        // The reply's strong binder is wrapped before the reply parcel is recycled, because a
        // recycled parcel must not be read.
        Parcel parcel = this.transactForResult(this.obtainParcel(), 5);
        ParcelableInfo info = ResponseInfoStub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return info;
    }

    @Override
    public final void loadAd(ObjectWrapperHandle wrapper, AppOpenLoadCallback callback) {
        Parcel parcel = this.obtainParcel();
        // The receiving side reads the wrapper and the callback back in this order.
        ParcelUtil.writeBinder(parcel, wrapper);
        ParcelUtil.writeBinder(parcel, callback);
        this.transactVoid(parcel, 4);
    }
}
