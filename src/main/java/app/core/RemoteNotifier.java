/*
 * Task that forwards an event to a remote callback only while the connection holds a binder.
 */
package app.core;

import android.os.RemoteException;

public final class RemoteNotifier extends LifecycleOwner {

    public final RemoteCallback callback;

    public final RemoteConnection connection;

    public RemoteNotifier(RemoteConnection connection, RemoteCallback callback) {
        super();
        this.connection = connection;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if(connection.binder != null) {
            try {
                // A RemoteException is logged and swallowed, so a failed remote call does not
                // propagate out of run.
                this.callback.notifyEvent();
            } catch (RemoteException e) {
                Logger3.exception("#007 Could not call remote method.", e);
            }
        }
    }
}
