/*
 * Receives binder calls for a listener interface named by its descriptor and handles only
 * transaction code 1, which delivers an ad object. The incoming binder is used directly when it
 * resolves to a local object in this process, and is wrapped in a proxy otherwise. The ad is then
 * passed to the listener implementation.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class CustomTemplateAdLoadedListenerStub extends InterfaceStub implements ServiceListener {
    public CustomTemplateAdLoadedListenerStub() {
        super("com.google.android.gms.ads.internal.formats.client.IOnCustomTemplateAdLoadedListener");
    }

    @Override
    public final boolean onTransactInternal(int i, Parcel parcel, Parcel parcel2) {
        CustomTemplateAd customTemplateAd;
        // Any other code returns false without reading or writing either parcel.
        if (i != 1) {
            return false;
        }
        IBinder readStrongBinder = parcel.readStrongBinder();
        // A null binder is passed on as a null ad rather than rejected.
        if (readStrongBinder == null) {
            customTemplateAd = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
            if (queryLocalInterface instanceof CustomTemplateAd) {
                customTemplateAd = (CustomTemplateAd) queryLocalInterface;
            } else {
                customTemplateAd = new CustomTemplateAdProxy(readStrongBinder);
            }
        }
        ParcelUtil.enforceNoDataAvail(parcel);
        ((CustomTemplateAdLoadedListenerImpl) this).registerListener(customTemplateAd);
        // The success header is written only after the listener has received the ad.
        parcel2.writeNoException();
        return true;
    }
}
