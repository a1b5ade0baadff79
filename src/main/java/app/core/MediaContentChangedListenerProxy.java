/*
 * Binder proxy that ties an IBinder to the media-content-changed listener interface descriptor for
 * parcel calls.
 */
package app.core;

import android.os.IBinder;

public final class MediaContentChangedListenerProxy extends ParcelableProxy {
    public MediaContentChangedListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.IOnMediaContentChangedListener");
    }
}
