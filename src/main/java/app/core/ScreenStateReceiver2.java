/*
 * Broadcast receiver that keeps the monitor's userPresent flag current: it is set true on
 * ACTION_USER_PRESENT and false on ACTION_SCREEN_OFF, and any other action leaves it unchanged.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ScreenStateReceiver2 extends BroadcastReceiver {
    public final ScreenMonitor state;

    public ScreenStateReceiver2(ScreenMonitor parent) {
        super();
        this.state = parent;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Calling equals on the constant means a null action simply matches neither branch.
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            ScreenMonitor monitor = this.state;
            monitor.userPresent = true;
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            ScreenMonitor monitor = this.state;
            monitor.userPresent = false;
        }
    }
}
