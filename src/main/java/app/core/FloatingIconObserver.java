/*
 * Rebuilds and reposts notification id 3 whenever the observed boolean setting changes; posting
 * with the same id replaces the notification already shown.
 */
package app.core;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Reposts the copy-to-speak notification (id 3) when its setting changes, since the notification
 * reads the setting when it is built.
 */
public final class FloatingIconObserver extends CallbackBase<Boolean> {
    public final SpeakNotificationController notification;

    public FloatingIconObserver(ValueHolder4<Boolean> parentHolder, ValueHolder4<Boolean> self, SpeakNotificationController notification) {
        super(self);
        this.notification = notification;
    }

    /**
     * The value is not read here; buildNotification reads the setting itself.
     */
    @Override
    public final void onChanged(Boolean value) {
        ((NotificationManager) notification.service.getSystemService(Context.NOTIFICATION_SERVICE)).notify(3, notification.buildNotification());
    }
}
