/*
 * Receives a file pick's outcome: an error, a chosen Uri with its name, or a cancel.
 */
package app.core;

import android.net.Uri;

public interface UriCallback {

    void onError(String error);

    void onFileSelected(Uri uri, String fileName);

    void onCancel();

}
