/*
 * Maps broadcast action strings to callbacks and receives them itself. All actions are registered
 * first; start then builds one IntentFilter from the keys present at that moment and registers on
 * the application. An action added after start stays out of the filter until stop and start run
 * again. onReceive dispatches by the intent's action.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

/**
 * Broadcast actions of a notification's buttons, each with its callback; the receiver listens on
 * the application between start and stop.
 */
public final class ActionRegistry extends BroadcastReceiver {
    /**
     * Extra registration flags, OR-ed with RECEIVER_NOT_EXPORTED when the receiver is registered.
     */
    public final int flags;
    public final HashMap<String, ActionCallback> callbacks = new HashMap<>();
    public Context registeredOn;

    public ActionRegistry(int flags) {
        this.flags = flags;
    }

    public final void register(String action, ActionCallback callback) {
        this.callbacks.put(action, callback);
    }

    public final void start() {
        // A non-null registeredOn marks the receiver as registered, so both start and stop can be
        // called repeatedly.
        if (this.registeredOn == null) {
            this.registeredOn = AppContext.requireApplication();
            IntentFilter filter = new IntentFilter();
            for (String action : this.callbacks.keySet()) {
                filter.addAction(action);
            }
            // The buttons' intents come from this app only.
            ContextCompat.registerReceiver(this.registeredOn, this, filter, ContextCompat.RECEIVER_NOT_EXPORTED | this.flags);
        }
    }

    public final void stop() {
        if (this.registeredOn != null) {
            this.registeredOn.unregisterReceiver(this);
            this.registeredOn = null;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ActionCallback callback = this.callbacks.get(intent.getAction());
        // An action that has no callback is ignored.
        if (callback != null) {
            callback.onAction();
        }
    }

    public interface ActionCallback {
        void onAction();
    }
}
