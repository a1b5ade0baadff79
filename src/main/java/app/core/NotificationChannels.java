/*
 * Creates the single channel that copy-to-speak notifications are posted in, with its name taken
 * from the c2s string.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import eltatro.T2S.R;

/**
 * The notification channel of copy-to-speak and its floating speak button (API 26 and up).
 */
public final class NotificationChannels {
    public static final String C2S = "C2S2";

    /**
     * It uses NotificationChannel, so it must only run on API 26 and up. IMPORTANCE_MIN keeps the
     * channel silent. Creating it again with the same id does not add a second channel.
     */
    public static void createChannel(Context context) {
        NotificationChannel channel = new NotificationChannel(C2S, context.getString(R.string.c2s), NotificationManager.IMPORTANCE_MIN);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
    }
}
