/*
 * Registers one broadcast receiver on the application context for screen on, screen off and user
 * present events, once per instance. A flag read at registration decides how unregister behaves:
 * when it is set, unregister only drops the receiver from a weak map instead of unregistering it
 * from the context.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.WeakHashMap;

public final class ScreenStateReceiver {

    public boolean registered = false;
    public boolean screenOn;
    public Context appContext;
    public final WeakHashMap receivers = new WeakHashMap();
    public final ReceiverDispatcher receiver = new ReceiverDispatcher(this);

    public final synchronized void register(Context context) {
        // Repeat calls do nothing, so the receiver is registered at most once.
        if (registered) return;
        appContext = context.getApplicationContext();
        // Falls back to the given context when it has no application context.
        if (appContext == null) appContext = context;
        FlagKeys.initialize(appContext);
        final FlagKey sharedReceiverFlag = FlagKeys.SHARED_SCREEN_RECEIVER;
        final SharedServices services = SharedServices.DEFAULT;
        screenOn = (Boolean) services.flags.get(sharedReceiverFlag);
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        final FlagKey receiverFlagsFlag = FlagKeys.USE_RECEIVER_FLAGS;
        // The ReceiverCompat path is used only when the flag is on and the device runs API 33 or
        // later.
        if ((Boolean) services.flags.get(receiverFlagsFlag) && Build.VERSION.SDK_INT >= 33)
            ReceiverCompat.registerReceiver(appContext, receiver, intentFilter);
        else
            appContext.registerReceiver(receiver, intentFilter);
        registered = true;
    }

    public final synchronized void unregister(Context context, BroadcastReceiver brcv) {
        if (screenOn) {
            receivers.remove(brcv);
        } else {
            context.unregisterReceiver(brcv);
        }
    }
}
