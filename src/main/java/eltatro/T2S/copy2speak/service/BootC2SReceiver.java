/*
 * Reads the CTS_Enable flag from the app's own cross-preference content provider whenever a
 * broadcast arrives, and starts the speak service only if the stored value is nonzero. A null
 * cursor or an empty result leaves the flag false, so nothing is started.
 */
package eltatro.T2S.copy2speak.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import app.core.AppContext;

public final class BootC2SReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final Context applicationContext = AppContext.requireApplication();

        final String authority = new StringBuilder("content://")
                .append(applicationContext.getPackageName())
                .append(".crosspreference/")
                .append("C2S")
                .toString();

        final Cursor cursor = applicationContext.getContentResolver().query(
                Uri.parse(authority)
                        .buildUpon()
                        .appendEncodedPath("B")
                        .appendEncodedPath("CTS_Enable")
                        .build(),
                null, null, null, null
        );

        boolean cts_enabled = false;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Any nonzero short counts as enabled: a stored 1 starts the service, a stored 0
                // does not.
                cts_enabled = 0 != cursor.getShort(cursor.getColumnIndex("value"));
            }
            cursor.close();
        }
        if (cts_enabled) {
            C2SService.ServiceStarter.startSpeakService();
        }
    }
}
