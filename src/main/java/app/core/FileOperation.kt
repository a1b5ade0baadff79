/*
 * A load action that fetches the record's document by id through the file page's repository, with
 * no load options.
 */
package app.core

import eltatro.T2S.file.FileControlModel

/** Opens the document of a file record. */
class FileOperation(private val model: FileControlModel, private val fileId: Long) : LoadAction {
    override suspend fun run() = model.repository.fetchById(fileId, null)
}
