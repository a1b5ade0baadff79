/*
 * Immutable value pairing a Notification with its notification id and foreground service type,
 * with equality, hashing and text built from all three fields.
 */
package app.core;

import android.app.Notification;

public final class ForegroundInfo {
    public final int notificationId;
    public final Notification notification;
    public final int foregroundServiceType;


    /**
     * The arguments come in (id, type, notification) order, which differs from the field order.
     */
    public ForegroundInfo(int notificationId, int foregroundServiceType, Notification notification) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ForegroundInfo.class != obj.getClass()) {
            return false;
        }
        ForegroundInfo foregroundInfo = (ForegroundInfo) obj;
        if (this.notificationId != foregroundInfo.notificationId) {
            return false;
        }
        if (this.foregroundServiceType != foregroundInfo.foregroundServiceType) {
            return false;
        }
        // The int fields are compared first. A null notification makes this equals, and hashCode,
        // throw NullPointerException.
        return this.notification.equals(foregroundInfo.notification);
    }

    @Override
    public int hashCode() {
        // For example, id 1 and type 2 give (31 + 2) * 31 = 1023, plus the notification's hash.
        return (((this.notificationId * 31) + this.foregroundServiceType) * 31) + this.notification.hashCode();
    }

    @Override
    public String toString() {
        return "ForegroundInfo{mNotificationId=" + this.notificationId + ", mForegroundServiceType=" + this.foregroundServiceType + ", mNotification=" + this.notification + '}';
    }
}
