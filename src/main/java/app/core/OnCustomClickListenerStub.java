/*
 * Binder stub for the custom-click listener interface: transaction code 1 unpacks an ad interface
 * and a string, passes them to notifyStatus and writes a success reply.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class OnCustomClickListenerStub extends InterfaceStub
        implements StatusListener2 {
    public OnCustomClickListenerStub() {
        super("com.google.android.gms.ads.internal.formats.client.IOnCustomClickListener");
    }

    @Override
    public final boolean onTransactInternal(int code, Parcel outData, Parcel inData) {
        if (code == 1) {
            IBinder binder = outData.readStrongBinder();
            NativeCustomTemplateAd ad = null;
            // A null binder gives a null ad; a local object in the same process is used directly,
            // otherwise the binder is wrapped in a proxy.
            if (binder != null) {
                IInterface iface =
                        binder.queryLocalInterface(
                                "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
                if (iface instanceof NativeCustomTemplateAd) {
                    ad = (NativeCustomTemplateAd) iface;
                } else {
                    ad = new NativeCustomTemplateAdProxy(binder);
                }
            }

            String name = outData.readString();
            ParcelUtil.checkNoDataAvail(outData);

            // Delegate to subclass/implementation
            ((StatusListenerStub) this).notifyStatus(ad, name);

            inData.writeNoException();
            return true;
        }
        // Other codes return false and are not handled here.
        return false;
    }
}
