/*
 * Base for a connection to a remote ad request service that holds a local client, a remote service
 * handle and a result queue. disconnectLocal marks the connection stopped and tears down the local
 * client under the lock. A connection failure fails the queue with code 1, while a suspension only
 * logs.
 */
package app.core;

import android.os.Binder;

public abstract class AdServiceConnection implements GmsClient.ConnectionCallbacks, GmsClient.ConnectionFailedListener {

    public AdRequestClient localAdService;

    public AdRequestService remoteAdService;
    public final RequestResult requestQueue = new RequestResult();
    public final Object lock = new Object();
    public boolean connected = false;
    public boolean stopped = false;

    public final void disconnectLocal() {
        synchronized (lock) {
            this.stopped = true;
            if (localAdService.isConnected() || localAdService.isConnecting())
                localAdService.disconnect();
            // Sends binder commands queued on this thread right away, while the lock is still
            // held.
            Binder.flushPendingCommands();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Logger3.info("Disconnected from remote ad request service.");
        requestQueue.setFailure(new RequestFailure(1));
    }

    @Override
    public final void onConnectionSuspended(int i) {
        Logger3.info("Cannot connect to remote service, fallback to local instance.");
    }
}
