/*
 * Receives the uri that a document-picking activity result returns and hands it to the app
 * activity, which opens it.
 */
package app.core;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import eltatro.T2S.AppActivity;

/**
 * Opens the file picked from the drawer's "open file" on the main screen; a cancelled pick does
 * nothing.
 */
public final class FilePickCallback implements ActivityResultCallback<Uri> {
    public final AppActivity activity;

    public FilePickCallback(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Uri result) {
        // The activity-result API delivers null when the user leaves the picker without choosing.
        if (result != null) {
            this.activity.openFileUri(result);
        }
    }
}
