package eltatro.T2S.utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity that finishes as soon as it is created; starting it brings the app's task to the front.
 */
public final class BringToFrontActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity finishes right after the base onCreate, so it never shows any content of
        // its own.
        finish();
    }
}
