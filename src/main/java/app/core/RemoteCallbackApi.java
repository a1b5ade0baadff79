/*
 * Binder interface with three calls that each take a Bundle and a PresenterWrapper, any of which
 * can throw RemoteException when the remote call fails.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteCallbackApi extends IInterface {
    void fetchConfig(Bundle bundle, PresenterWrapper PresenterWrapper) throws RemoteException;

    void postEvent(String str, Bundle bundle, PresenterWrapper PresenterWrapper) throws RemoteException;

    void fetchState(Bundle bundle, PresenterWrapper PresenterWrapper) throws RemoteException;
}
