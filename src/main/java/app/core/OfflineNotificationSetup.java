/*
 * Platform hooks that create a notification channel without badges and report a connectivity
 * status code from the permission and mobile-data state.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.telephony.TelephonyManager;

public class OfflineNotificationSetup extends SplitScreenDetector {
    @Override
    public final void createNotificationChannel2(Context context) {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW.
        NotificationChannel notificationChannel = new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", 2);
        notificationChannel.setShowBadge(false);
        context.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
    }

    @Override
    public final int getConnectivityStatus(Context context, TelephonyManager telephonyManager) {
        AdUtils utils = AdServices.INSTANCE.utils;
        // Returns 2 only when ACCESS_NETWORK_STATE is granted and mobile data is enabled,
        // otherwise 1. The permission check comes first, so isDataEnabled is not called without
        // it.
        return (AdUtils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE") && telephonyManager.isDataEnabled()) ? 2 : 1;
    }
}
