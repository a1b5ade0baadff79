/*
 * Runs in the load dialog's coroutine. It fetches a document by id, or else by uri, and routes the
 * outcome to the dialog's streams: a loaded document goes to loadResults, a password prompt to
 * uiState, and any other failure to pathResults.
 */
package app.core

import android.net.Uri
import eltatro.T2S.file.module.LoadFileDialogVM
import kotlinx.coroutines.CoroutineScope

/**
 * The load dialog's job: opens the document of record [fileId], or the one behind [fileUri] when
 * there is no id, with [password] as the load options.
 */
class FileLoadJob(
    private val viewModel: LoadFileDialogVM,
    private val fileId: Long,
    private val password: Any?,
    private val fileUri: Uri?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A non-zero id wins even when a uri is also given.
        val result = when {
            fileId != 0L -> viewModel.fileRepository.fetchById(fileId, password)
            fileUri != null -> viewModel.fileRepository.fetchFromUri(fileUri, password)
            // Neither an id nor a uri: there is nothing to load and the dialog closes.
            else -> {
                viewModel.navigationEvents.emitWrapped(UnitValue.INSTANCE)
                return
            }
        }
        // A result that is neither Success nor Error emits nothing.
        if (result is DataSource.Result.Success<*>) {
            val document = result.value
            if (document != null) {
                viewModel.loadResults.emitWrapped<LoaderBase>(document)
            } else {
                // As on the file page: a success carrying no document is a recoverable failure.
                viewModel.pathResults.emitWrapped(
                    LoadResult(fileId, fileUri, true, FileOpenException("ID $fileId; uri $fileUri"))
                )
            }
        } else if (result is DataSource.Result.Error<*>) {
            val cause = result.cause
            if (cause is PdfDocument.PasswordRequiredException) {
                // The dialog asks for the password; a wrong one comes back as the one tried.
                viewModel.uiState.value = LoadFileDialogVM.UiState.Failed(cause.password)
            } else {
                // Other errors keep the repository's recoverable flag, which the dialog receives
                // together with the id and uri.
                viewModel.pathResults.emitWrapped(LoadResult(fileId, fileUri, result.recoverable, cause))
            }
        }
    }
}
