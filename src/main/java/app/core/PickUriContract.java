/*
 * An activity result contract that ignores its input and starts RecentFileActivity. The result is
 * the long "FileID" extra, boxed as a Long.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import eltatro.T2S.file.recent.RecentFileActivity;

/**
 * Opens the recent files list and returns the id of the file picked there ("FileID").
 */
public final class PickUriContract extends ActivityResultContract<Object, Object> {

    @Override
    public final Intent createIntent(Context context, Object input) {
        return new Intent(context, RecentFileActivity.class);
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // A cancelled list or a missing intent yields null.
        if (resultCode == -1 && intent != null) {
            return Long.valueOf(intent.getLongExtra("FileID", 0L));
        }
        return null;
    }
}
