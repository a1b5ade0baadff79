package app.core;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import eltatro.T2S.R;
import eltatro.T2S.copy2speak.service.C2SService;
import eltatro.T2S.copy2speak.settings.C2SSettingsActivity;

public abstract class NotificationBase implements NotificationSource {
    public final C2SService service;
    public final SettingsCache settings;

    public NotificationBase(C2SService c2SService, SettingsCache settingsCache) {
        this.service = c2SService;
        this.settings = settingsCache;
    }

    public final PendingIntent createBroadcast(String action) {
        return PendingIntent.getBroadcast(this.service, 0, new Intent(action), PendingIntent.FLAG_IMMUTABLE);
    }

    public final ro3 createNotification() {
        String notificationChannel;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannelHelper.createChannel(this.service);
            notificationChannel = "";
        } else {
            notificationChannel = "";
        }
        ro3 builder = new ro3(this.service, notificationChannel);
        builder.v.icon = R.drawable.ic_c2s_notification;
        builder.q = q50.l(this.service, R.color.main);
        builder.h = -2;
        builder.i = false;
        builder.g = PendingIntent.getActivity(this.service, 0, new Intent(this.service, C2SSettingsActivity.class), PendingIntent.FLAG_IMMUTABLE);
        return builder;
    }
}
