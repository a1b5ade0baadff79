/*
 * Client-side binder proxy that turns lifecycle and input callbacks of an overlay activity into
 * remote calls on a binder. The constructor hands the binder and an interface descriptor to
 * ParcelableProxy. Each method gets a request parcel from the base class, writes any arguments and
 * sends it with a fixed transaction code. Most methods go through transactVoid and read nothing
 * back. onSaveInstanceState and shouldClose use transactForResult, read the reply parcel and then
 * recycle it. The codes and the argument order form the wire contract with the receiving side, so
 * changing either breaks that side.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdOverlayProxy extends ParcelableProxy implements IAdOverlay {
    public AdOverlayProxy(IBinder iBinder) {
        // The descriptor string identifies this interface to the remote side and must match what
        // that side expects.
        super(iBinder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    @Override
    public final void attachClientToken(ClientToken token) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeStrongInterface(obtainParcel, token);
        transactVoid(obtainParcel, 13);
    }

    @Override
    public final void onBackPressed() throws RemoteException {
        transactVoid(obtainParcel(), 10);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The ints go first and the intent last; the receiver has to read them in the same order.
        obtainParcel.writeInt(requestCode);
        obtainParcel.writeInt(resultCode);
        ParcelUtil.writeParcelable(obtainParcel, intent);
        transactVoid(obtainParcel, 12);
    }

    @Override
    public final void onResume() throws RemoteException {
        transactVoid(obtainParcel(), 4);
    }

    @Override
    public final void onRestart() throws RemoteException {
        transactVoid(obtainParcel(), 2);
    }

    @Override
    public final void onPause() throws RemoteException {
        transactVoid(obtainParcel(), 5);
    }

    @Override
    public final void onDestroy() throws RemoteException {
        transactVoid(obtainParcel(), 8);
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeParcelable(obtainParcel, bundle);
        transactVoid(obtainParcel, 1);
    }

    @Override
    public final void onStop() throws RemoteException {
        transactVoid(obtainParcel(), 7);
    }

    @Override
    public final void onStart() throws RemoteException {
        transactVoid(obtainParcel(), 3);
    }

    @Override
    public final void onUserLeaveHint() throws RemoteException {
        transactVoid(obtainParcel(), 9);
    }

    @Override
    public final void onWindowAttached() throws RemoteException {
        transactVoid(obtainParcel(), 14);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeParcelable(obtainParcel, bundle);
        Parcel transactForResult = transactForResult(obtainParcel, 6);
        // The reply starts with an int flag. When it is non-zero, the caller's bundle is refilled
        // from the reply, so the bundle passed in carries back the state the remote side saved.
        if (transactForResult.readInt() != 0) {
            bundle.readFromParcel(transactForResult);
        }
        // The reply parcel is recycled only after every read from it is done.
        transactForResult.recycle();
    }

    @Override
    public final boolean shouldClose() throws RemoteException {
        Parcel transactForResult = transactForResult(obtainParcel(), 11);
        ClassLoader classLoader = ParcelUtil.CLASS_LOADER;
        // Any non-zero int in the reply means true.
        boolean z = transactForResult.readInt() != 0;
        transactForResult.recycle();
        return z;
    }
}
