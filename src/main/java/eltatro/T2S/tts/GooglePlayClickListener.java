/*
 * Click handler that opens the store page for the Google text-to-speech package, then finishes the
 * error activity and quits the app.
 */
package eltatro.T2S.tts;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Debug;
import android.view.View;

import common.App;

final class GooglePlayClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        try {
            // The market: scheme needs an installed store app to handle it; if none does,
            // startActivity throws ActivityNotFoundException and the catch block retries with the
            // web URL.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + "com.google.android.tts"));
            // NEW_TASK is required because the intent is started from the application context
            // rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.context().startActivity(intent);
        } catch ( ActivityNotFoundException e ) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                    + "com.google.android.tts"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.context().startActivity(intent);
        }
        activity.finish();
        App.quit();
    }

    GooglePlayClickListener(TTSErrorActivity a) {
        activity = a;
    }

    private final TTSErrorActivity activity;
}
