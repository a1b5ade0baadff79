/*
 * Broadcast receiver that marks the debug-logging state as unknown and then refreshes it.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class DebugLogReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Both flags are cleared together under the shared lock, so readers never see one reset
        // without the other.
        synchronized (DebugLogState.LOCK) {
            DebugLogState.enabled = false;
            DebugLogState.checked = false;
            Logger3.info("Ad debug logging enablement is out of date.");
        }
        // The refresh runs after the lock is released.
        DebugLogHelper.refresh(context);
    }
}
