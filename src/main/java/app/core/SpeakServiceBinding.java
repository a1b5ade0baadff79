/*
 * Adds to DelayedAction the connection that is used when binding SpeakService; the bound count and
 * the delayed unbind come from DelayedAction.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The app's binding of SpeakService: bound while its count is positive (the main screen counts
 * itself while started), unbound timeoutMillis after the count drops to zero. The application
 * sets {@link #instance} at start-up.
 */
public final class SpeakServiceBinding extends DelayedAction {
    /**
     * One app-wide instance; it is null until the application assigns it.
     */
    public static SpeakServiceBinding instance;

    /**
     * Being bound is what keeps the service (its player listener and notifications) alive; its
     * binder carries nothing.
     */
    public final ServiceConnection connection = new ServiceConnection() {
        // Both callbacks are empty: nothing is read from the binder, and a disconnect needs no
        // cleanup here.
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
}
