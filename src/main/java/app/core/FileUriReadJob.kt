/*
 * A load action that fetches the document at the uri through the file page's repository, with no
 * load options.
 */
package app.core

import android.net.Uri
import eltatro.T2S.file.FileControlModel

/** Opens the document behind a uri. */
class FileUriReadJob(private val model: FileControlModel, private val uri: Uri) : LoadAction {
    override suspend fun run() = model.repository.fetchFromUri(uri, null)
}
