/*
 * On connection, turns the bound IBinder into a remote service handle, registers a death
 * recipient, then releases work queued while connecting. If the binder lives in this process,
 * queryLocalInterface gives its local interface; otherwise a proxy wraps it. A null binder gives a
 * null handle. After linkToDeath, connecting is cleared and each pending task runs in order before
 * the list is emptied.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public final class OverlayServiceConnection extends ServiceConnectionBase {
    public final OverlayServiceHolder service;
    public final IBinder binder;

    public OverlayServiceConnection(OverlayServiceHolder overlayServiceHolder, IBinder iBinder) {
        super();
        this.service = overlayServiceHolder;
        this.binder = iBinder;
    }

    @Override
    public final void onConnected() {
        OverlayManager manager = this.service.manager;
        IBinder iBinder = this.binder;
        int version = OverlayConstants.VERSION;
        RemoteCallbackApi remote;
        if (iBinder == null) {
            remote = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.play.core.lmd.protocol.ILmdOverlayService");
            remote = queryLocalInterface instanceof RemoteCallbackApi ? (RemoteCallbackApi) queryLocalInterface : new OverlayServiceProxy(iBinder);
        }
        manager.remoteService = remote;
        OverlayManager linkedManager = this.service.manager;
        linkedManager.logger.info("linkToDeath");
        try {
            linkedManager.remoteService.asBinder().linkToDeath(linkedManager.deathRecipient, 0);
        } catch (RemoteException e) {
            linkedManager.logger.error(e, "linkToDeath failed");
        }
        OverlayManager readyManager = this.service.manager;
        // connecting is cleared before the tasks run, so a task that reads it sees the connection
        // as ready.
        readyManager.connecting = false;
        for (Runnable runnable : (ArrayList<Runnable>) readyManager.pendingTasks) {
            runnable.run();
        }
        this.service.manager.pendingTasks.clear();
    }
}
