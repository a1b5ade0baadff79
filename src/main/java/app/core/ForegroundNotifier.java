/*
 * Runnable that shows or updates a foreground-service notification when run.
 */
package app.core;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundNotifier implements Runnable {
    public final SystemForegroundService service;
    public final int id;
    public final Notification notification;

    public ForegroundNotifier(SystemForegroundService service, int notificationId, Notification notification) {
        this.service = service;
        this.id = notificationId;
        this.notification = notification;
    }

    @Override
    public final void run() {
        SystemForegroundService service = this.service;
        // Uses the service's notification manager. Posting again with the same id replaces the
        // notification already shown under that id instead of adding a second one.
        service.mNotificationManager.notify(this.id, this.notification);
    }
}
