/*
 * Binder interface reporting a name and active and ready flags; any call can throw
 * RemoteException.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface ServiceStatus extends IInterface {
    String getName() throws RemoteException;

    boolean isActive() throws RemoteException;

    boolean isReady() throws RemoteException;
}
