/*
 * Observer on the C2S mode that reposts the service's notification, rebuilt from current settings,
 * each time the mode value changes.
 */
package app.core;

import android.app.NotificationManager;
import android.content.Context;

public final class ModeObserver extends CallbackBase<Integer> {
    public final C2SNotification notification;

    public ModeObserver(ValueHolder4<Integer> parentHolder, ValueHolder4<Integer> self, C2SNotification notification) {
        super(self);
        this.notification = notification;
    }

    @Override
    public final void onChanged(Integer value) {
        // The new value itself is not used, because buildNotification reads the mode from settings
        // again; posting under id 3 replaces the notification already shown with that id.
        C2SNotification notification = this.notification;
        ((NotificationManager) notification.service.getSystemService(Context.NOTIFICATION_SERVICE)).notify(3, notification.buildNotification());
    }
}
