/*
 * Reacts to any broadcast it receives by calling C2SService.start, but only when C2SSettings
 * reports the feature enabled; otherwise the broadcast is ignored.
 */
package eltatro.T2S.copy2speak;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import common.C2SSettings;

public class BootC2SReceiver extends BroadcastReceiver {
    @SuppressLint({ "UnsafeProtectedBroadcastReceiver" })
    @Override
    public void onReceive(final Context _context, final Intent _intent) {
        if (new C2SSettings().isEnabled()) {
            C2SService.start();
        }
    }
}
