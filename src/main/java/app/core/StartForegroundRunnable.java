/*
 * Runnable that puts a SystemForegroundService into the foreground with a given notification id
 * and notification.
 */
package app.core;

import android.app.Notification;
import android.os.Build;

import androidx.work.impl.foreground.SystemForegroundService;

public final class StartForegroundRunnable implements Runnable {

    public final SystemForegroundService service;
    public final int notificationId;
    public final Notification notification;
    public final int foregroundServiceType;

    public StartForegroundRunnable(SystemForegroundService systemForegroundService, int i, Notification notification, int i2) {
        this.service = systemForegroundService;
        this.notificationId = i;
        this.notification = notification;
        this.foregroundServiceType = i2;
    }

    @Override
    public final void run() {
        SystemForegroundService systemForegroundService = this.service;
        // The three-argument startForeground overload that takes a foreground service type exists
        // from API 29 (Q); older versions use the two-argument form, so the stored type goes
        // unused there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            systemForegroundService.startForeground(this.notificationId, this.notification, this.foregroundServiceType);
        } else {
            systemForegroundService.startForeground(this.notificationId, this.notification);
        }
    }
}
