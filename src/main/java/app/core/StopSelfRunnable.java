/*
 * A Runnable that stops one service for one start id when it runs.
 */
package app.core;

import android.app.Service;

public final class StopSelfRunnable implements Runnable {
    public final Service service;
    public final int startId;

    public StopSelfRunnable(Service service, int startId) {
        this.service = service;
        this.startId = startId;
    }

    @Override
    public final void run() {
        // stopSelf(startId) stops the service only when startId is the latest start the service
        // received, so a newer start keeps it running.
        service.stopSelf(startId);
    }
}
