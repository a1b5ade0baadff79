/*
 * A load action that fetches whatever the repository returns for the given path name.
 */
package app.core

import eltatro.T2S.file.FileControlModel

class FileReadJob(
    private val _model: FileControlModel,
    private val _pathName: String,
) : LoadAction {
    override suspend fun run() = _model.repository.fetchByName(_pathName)
}
