/*
 * Shows a short load-failed toast whenever the broadcast it is registered for arrives. The
 * intent's contents are not read, and the toast uses the panel's context rather than the one
 * passed in.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import eltatro.T2S.R;

/**
 * Tells the user, while the floating speak button is up, that the copied page could not be loaded.
 */
public final class WebFailReceiver extends BroadcastReceiver {
    public final FloatingControlPanel panel;

    public WebFailReceiver(FloatingControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Toast.makeText(panel.context, R.string.load_failed, Toast.LENGTH_SHORT).show();
    }
}
