/*
 * Posts a simple notification with an optional title and message taken from string resources. On
 * Android 8.0 and later it registers the "pc_notification" channel, with lights and vibration off,
 * before each post. A resource id of 0 leaves that field unset.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import eltatro.T2S.R;

public final class NotificationPoster implements NotificationSink {

    public final Context context;
    public final BillingLogger helper;

    public NotificationPoster(Context context, BillingLogger helper) {
        this.context = context;
        this.helper = helper;
    }

    public final void showNotification(int titleRes, int messageRes) {
        NotificationManager notificationManager = LifecycleUtils.getNotificationManager(context);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("pc_notification", "notification", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            notificationManager.createNotificationChannel(mChannel);
        }
        NotificationBuilder builder = new NotificationBuilder(AppContext.getApplication(), "pc_notification");
        builder.notification.icon = R.drawable.ic_done_black_24dp;

        if (titleRes != 0) {
            builder.setTitle(context.getString(titleRes));
        }

        if (messageRes != 0) {
            builder.setText(context.getString(messageRes));
        }

        // 0 matches the platform's default priority value, and "msg" is the message category.
        builder.priority = 0;
        builder.category = "msg";

        // The id is fixed at 7, so each new post replaces the previous one from this class.
        notificationManager.notify(7, builder.build());
    }
}
