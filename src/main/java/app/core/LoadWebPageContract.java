package app.core;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import eltatro.T2S.file.module.webloader.LoadWebPageActivity;

/**
 * Opens the web page loader and returns the id of the saved file.
 */
public final class LoadWebPageContract extends ResultContract {

    @Override
    public final Intent createIntent(ComponentActivity activity) {
        return new Intent(activity, LoadWebPageActivity.class);
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // -1 is RESULT_OK; a cancelled result or a missing intent yields null, and a missing extra
        // yields 0.
        if (resultCode == -1 && intent != null) {
            return Long.valueOf(intent.getLongExtra("FileID", 0L));
        }
        return null;
    }
}
