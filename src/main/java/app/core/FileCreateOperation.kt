/*
 * A load action whose run fetches a document by name through the file page's repository.
 */
package app.core

import eltatro.T2S.file.FileControlModel

/** Starts a new, empty text document. */
class FileCreateOperation(private val model: FileControlModel) : LoadAction {
    override suspend fun run() = model.repository.fetchByName("")
}
