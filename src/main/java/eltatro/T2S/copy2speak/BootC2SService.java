/*
 * Short-lived foreground service for API 26 and later. C2SService.start launches it with
 * startForegroundService. It posts a placeholder notification, starts C2SService through
 * sendRunBroadcast, then stops itself.
 */
package eltatro.T2S.copy2speak;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import eltatro.T2S.X2S.R;

import common.NotificationChannels;
import common.BaseService;

@TargetApi(26)
public final class BootC2SService
        extends
        BaseService {

    @Override
    public final int onStartCommand(final Intent _intent,
                                    final int _flags,
                                    final int _startId) {
        final Context context = this;

        final String channelId = NotificationChannels.getChannelId(context);
        final Notification notification =
                new Notification.Builder(context, channelId)
                        .setSmallIcon(R.drawable.ic_t2s)
                        .setContentTitle("...")
                        .build();

        // This must come first. A service launched with startForegroundService that does not call
        // startForeground promptly is stopped by the system.
        startForeground(5, notification);
        C2SService.sendRunBroadcast();
        stopSelf();
        return START_NOT_STICKY;
    }
}
