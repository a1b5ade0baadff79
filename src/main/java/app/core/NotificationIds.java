/*
 * Supplies the export channel as a NotificationChannelSpec. Its attach creates the channel before
 * each export notification is posted.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import eltatro.T2S.R;

/**
 * Notification channels besides the speak channel.
 */
public final class NotificationIds {
    /**
     * The channel of the speech export's notifications.
     */
    public static final NotificationChannelSpec EXPORT = new NotificationChannelSpec() {
        @Override
        public String getId() {
            return "EA";
        }

        @Override
        public void attach(NotificationRequest request) {
            // Channels exist only from API 26; below that, attach does nothing and the request is
            // posted without a channel. Creating a channel whose id already exists does not add a
            // second one, so this can run for every request. Low importance makes no sound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("EA", request.manager.context.getString(R.string.tts_ea_state_exporting), NotificationManager.IMPORTANCE_LOW);
                request.manager.notificationManager.createNotificationChannel(channel);
            }
        }
    };
}
