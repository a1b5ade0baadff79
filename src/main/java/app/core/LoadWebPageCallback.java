/*
 * Activity result callback that reads the result as a boxed file id and asks the activity to open
 * that document.
 */
package app.core;

import androidx.activity.result.ActivityResultCallback;

import eltatro.T2S.AppActivity;

/**
 * Opens the document that the web page loader saved (its file id); a cancelled load does nothing.
 */
public final class LoadWebPageCallback implements ActivityResultCallback<Object> {
    public final AppActivity activity;

    public LoadWebPageCallback(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // The cast assumes the result is a Long or null; any other type throws ClassCastException.
        Long fileId = (Long) result;
        // Both null and 0 mean no document was saved, so nothing opens.
        if (fileId != null && fileId.longValue() != 0L) {
            this.activity.openFileById(fileId.longValue());
        }
    }
}
