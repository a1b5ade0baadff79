/*
 * Notification channel spec with id "SPEAK". On the first attach on Android O or later, it creates
 * a low-importance channel with no lights or vibration, named from the speak string resource.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import eltatro.T2S.R;

public final class NotificationChannelInitializer implements NotificationChannelSpec {
    public static boolean initialized;
    public static final NotificationChannelInitializer INSTANCE = new NotificationChannelInitializer();

    @Override
    public final String getId() {
        return "SPEAK";
    }

    @Override
    public final void attach(NotificationRequest request) {
        // NotificationChannel exists only from API 26 on; on older versions attach does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The static flag means the channel is created once per process, whichever
            // NotificationRequest triggers it, and later attaches return at once.
            if (initialized) {
                return;
            }
            // The flag is set before the channel is created, so a failure in creation is not
            // retried.
            initialized = true;
            Context ctx = request.manager.context;
            String string = ctx.getString(R.string.speak);
            NotificationChannel channel = new NotificationChannel("SPEAK", string, NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.enableVibration(false);
            request.manager.notificationManager.createNotificationChannel(channel);
        }

    }
}
