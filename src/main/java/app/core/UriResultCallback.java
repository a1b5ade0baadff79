/*
 * Result callback that asks the target fragment's view model to export audio to the returned Uri,
 * ignoring a null result.
 */
package app.core;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

public final class UriResultCallback implements ActivityResultCallback<Uri> {
    public final Object target;

    public UriResultCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onActivityResult(Uri result) {
        // target must be a TypeSpeakFragment2, or the cast throws.
        TypeSpeakFragment2 instanceLocal = (TypeSpeakFragment2) this.target;
        Uri uri = result;
        if (uri != null) {
            instanceLocal.getViewModel().exportAudio(uri);
        }
    }
}
