/*
 * Lets the notification presenter post or withdraw its foreground notification through a service
 * without depending on the service's type.
 */
package app.core;

import android.app.Notification;
import android.content.Context;

/**
 * The service that shows the notification presenter's notification in the foreground.
 */
public interface ForegroundHost {
    Context getContext();

    void onStartForeground(Notification notification);

    void onStopForeground();
}
