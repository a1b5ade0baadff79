/*
 * Activity result contract that launches LoadWebPageActivity, ignoring its input, and returns the
 * "FileID" long extra as a Long, or null.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import eltatro.T2S.file.module.webloader.LoadWebPageActivity;

public final class LoadWebPageContract extends ActivityResultContract<Object, Object> {

    @Override
    public final Intent createIntent(Context context, Object input) {
        return new Intent(context, LoadWebPageActivity.class);
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. A cancelled result or a missing intent yields null, and an OK
        // result without the extra yields 0.
        if (resultCode == -1 && intent != null) {
            return Long.valueOf(intent.getLongExtra("FileID", 0L));
        }
        return null;
    }
}
