/*
 * Registers and unregisters receivers on one held context. get() always wraps the application
 * context, so a receiver registered through it is not tied to an activity. Registration always
 * passes the not-exported flag, so other apps cannot send to these receivers.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * Receivers of the app's own broadcasts, registered on the application.
 */
public final class BroadcastHub {
    public final Context context;

    public BroadcastHub(Context context) {
        this.context = context;
    }

    public static BroadcastHub get(Context context) {
        return new BroadcastHub(context.getApplicationContext());
    }

    public final void register(BroadcastReceiver receiver, IntentFilter filter) {
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public final void unregister(BroadcastReceiver receiver) {
        // Must be given a receiver that was registered on this same context; the platform throws
        // IllegalArgumentException otherwise.
        context.unregisterReceiver(receiver);
    }
}
