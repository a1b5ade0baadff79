/*
 * Receives text from the system's text-selection menu (ACTION_PROCESS_TEXT) and forwards it in a
 * "text" extra to this app's service through startService. It has no UI: onStart calls finish()
 * right after creation, and a null selection is passed on as a null extra.
 */
package eltatro.T2S;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

public class TextSelectionSpeakActivity extends Activity {

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getAction().equals(Intent.ACTION_PROCESS_TEXT)) {
            CharSequence selected = intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
            String extra = selected != null ? selected.toString() : null;
            Intent serviceIntent = new Intent("HE_SOFT.T2S.TEXT_SELECTION_SPEAK");
            serviceIntent.setPackage(getPackageName());
            serviceIntent.putExtra("text", extra);
            startService(serviceIntent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        finish();
    }
}
