/*
 * A base class for the service's notifications. createNotification returns a builder already given
 * an icon, color, minimum priority, a hidden timestamp and a tap action that opens the settings
 * activity, which subclasses then finish. createBroadcast makes immutable broadcast intents for
 * actions, and subclasses must implement onDestroy.
 */
package app.core;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import eltatro.T2S.R;
import eltatro.T2S.copy2speak.service.C2SService;
import eltatro.T2S.copy2speak.settings.C2SSettingsActivity;

public abstract class NotificationBase {
    public final C2SService service;
    public final SettingsCache settings;

    public NotificationBase(C2SService c2SService, SettingsCache settingsCache) {
        this.service = c2SService;
        this.settings = settingsCache;
    }

    public final PendingIntent createBroadcast(String action) {
        // Every call uses request code 0 and an Intent carrying only the action, so two calls with
        // the same action match the same pending intent.
        return PendingIntent.getBroadcast(this.service, 0, new Intent(action), PendingIntent.FLAG_IMMUTABLE);
    }

    public abstract void onDestroy();

    public final NotificationCompat.Builder createNotification() {
        String notificationChannel;
        // Channels exist only from Android O, so the channel is created before it is used there.
        // On older versions NotificationCompat ignores the empty channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.createChannel(this.service);
            notificationChannel = NotificationChannels.C2S;
        } else {
            notificationChannel = "";
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.service, notificationChannel);
        builder.setSmallIcon(R.drawable.ic_c2s_notification);
        builder.setColor(ContextCompat.getColor(this.service, R.color.main));
        builder.setPriority(NotificationCompat.PRIORITY_MIN);
        builder.setShowWhen(false);
        builder.setContentIntent(PendingIntent.getActivity(this.service, 0, new Intent(this.service, C2SSettingsActivity.class), PendingIntent.FLAG_IMMUTABLE));
        return builder;
    }
}
