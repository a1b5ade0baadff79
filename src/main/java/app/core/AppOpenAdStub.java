/*
 * Server-side Binder stub that unmarshals incoming calls for the app-open ad interface and
 * dispatches each transaction code to one abstract method that a subclass implements. The
 * descriptor passed to the superclass names the interface that remote callers must use. Each
 * handled case reads its arguments in the exact order the caller wrote them, checks that the
 * parcel was fully read, calls the method and then writes a reply. Codes without a case return
 * false so the base Binder handling treats them as unknown.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class AppOpenAdStub extends InterfaceStub implements AppOpenAdApi {
    public AppOpenAdStub() {
        super("com.google.android.gms.ads.internal.appopen.client.IAppOpenAd");
    }

    @Override
    public final boolean onTransactInternal(int transactionCode, Parcel data, Parcel reply) {
        switch (transactionCode) {
            case 2:
                IInterface delegate = getDelegate();
                // The no-exception header goes first so the caller's proxy can read the status
                // before the returned interface.
                reply.writeNoException();
                ParcelUtil.writeInterface(reply, delegate);
                return true;

            case 3:
                PresentationCallback callback = null;
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                    // A binder from the same process yields its local object directly; otherwise a
                    // proxy is wrapped around the remote binder. A null binder leaves the callback
                    // null.
                    IInterface iface = binder.queryLocalInterface(
                            "com.google.android.gms.ads.internal.appopen.client.IAppOpenAdPresentationCallback");
                    if (iface instanceof PresentationCallback) {
                        callback = (PresentationCallback) iface;
                    } else {
                        callback = new PresentationCallback(binder);
                    }
                }
                ParcelUtil.checkFullyRead(data);
                setPresentationCallback(callback);
                reply.writeNoException();
                return true;

            case 4:
                // Argument order matters: the wrapped object is read before the callback binder,
                // matching how the caller wrote them.
                WrappedObject wrapper = WrappedObject.Stub.fromBinder(data.readStrongBinder());
                FullScreenCallback fullscreenCallback = null;
                IBinder cbBinder = data.readStrongBinder();
                if (cbBinder != null) {
                    IInterface iface2 = cbBinder.queryLocalInterface(
                            "com.google.android.gms.ads.internal.appopen.client.IAppOpenFullScreenContentCallback");
                    if (iface2 instanceof FullScreenCallback) {
                        fullscreenCallback = (FullScreenCallback) iface2;
                    } else {
                        fullscreenCallback = new FullScreenCallbackProxy(cbBinder);
                    }
                }
                ParcelUtil.checkFullyRead(data);
                show(wrapper, fullscreenCallback);
                reply.writeNoException();
                return true;

            case 5:
                IInterface delegate2 = getSecondaryDelegate();
                reply.writeNoException();
                ParcelUtil.writeInterface(reply, delegate2);
                return true;

            case 6:
                ClassLoader cl = ParcelUtil.classLoader;
                // Booleans travel as ints; any nonzero value reads as true, so 0 gives false and 1
                // or 5 give true.
                boolean boolValue = data.readInt() != 0;
                ParcelUtil.checkFullyRead(data);
                setFlag(boolValue);
                reply.writeNoException();
                return true;

            case 7:
                SessionHandle handle = SessionHandleStub.fromBinder(data.readStrongBinder());
                ParcelUtil.checkFullyRead(data);
                setSessionHandle(handle);
                reply.writeNoException();
                return true;

            // Returning false reports the code as unhandled rather than throwing.
            default:
                return false;
        }
    }
}
