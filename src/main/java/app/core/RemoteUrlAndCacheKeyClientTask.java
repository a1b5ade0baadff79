/*
 * Connects to a service client and, once connected, sends one request chosen by mode, reporting
 * back through requestQueue. Mode 2 passes remoteAdService to requestAd, and mode 3 passes url to
 * requestAdByUrl. Any other mode, including the starting value 1, delivers FallbackResult(1)
 * instead, and so does any failure. The lock and stopped flag ensure only the first onConnected
 * call issues a request.
 */
package app.core;

import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;

public final class RemoteUrlAndCacheKeyClientTask extends AdServiceConnection {
    public String url;

    /**
     * Stays 1 unless it is changed before the connection completes; with 1, onConnected only
     * delivers the fallback.
     */
    public int mode;

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        Logger3.warn("Cannot connect to remote service, fallback to local instance.");
        this.requestQueue.deliver(new FallbackResult(1));
    }

    @Override
    public final void onConnected() {
        synchronized (this.lock) {
            if (this.stopped) {
                return;
            }

            this.stopped = true;
            ResultFuture request;
            FallbackResult result;
            // In modes 2 and 3 the reply goes to a RemoteCallback holding this task, so nothing is
            // delivered here on success.
            try {
                int mode = this.mode;
                if (mode == 2) {
                    RemoteAdService remoteService = (RemoteAdService) this.localAdService.getService();
                    remoteService.requestAd(this.remoteAdService, new RemoteCallback(this));
                    return;
                } else if (mode != 3) {
                    this.requestQueue.deliver(new FallbackResult(1));
                    return;
                } else {
                    RemoteAdService remoteService = (RemoteAdService) this.localAdService.getService();
                    remoteService.requestAdByUrl(this.url, new RemoteCallback(this));
                    return;
                }
            } catch (RemoteException | IllegalArgumentException e) {
                request = this.requestQueue;
                result = new FallbackResult(1);
            } catch (Throwable e) {
                AppContainer.instance.exceptionReporter.report("RemoteUrlAndCacheKeyClientTask.onConnected", e);
                request = this.requestQueue;
                result = new FallbackResult(1);
            }
            request.deliver(result);
        }
    }

    public RemoteUrlAndCacheKeyClientTask(Context context) {
        Looper looper = AppContainer.instance.looperProvider.getLooper();
        // This task is passed as both of the client's listener arguments.
        this.localAdService = new RemoteServiceClient(context, looper, this, this);
        this.mode = 1;
    }
}
