/*
 * Forwards a URI and MIME value to the repository's fetch.
 */
package app.core

import android.net.Uri
import eltatro.T2S.file.FileControlModel

suspend fun FileControlModel.fetchFromModel(uri: Uri, mime: Any?) =
    repository.fetchFromUri(uri, mime)
