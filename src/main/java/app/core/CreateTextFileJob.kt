/*
 * A suspending function object run in a coroutine scope. It asks the view model's file repository
 * for a document and reports the outcome on one of two streams. Success goes to createResults as
 * the fetched value, and an error goes to pathResults wrapped in a LoadResult that carries the
 * cause.
 */
package app.core

import eltatro.T2S.file.module.CreateTextFileDialogVM
import kotlinx.coroutines.CoroutineScope

/**
 * The new-file dialog's job: makes a new, empty text document (as the file page's
 * [FileCreateOperation] does) and reports it, or why it failed.
 */
class CreateTextFileJob(private val viewModel: CreateTextFileDialogVM) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = viewModel.fileRepository.fetchByName("")) {
            is DataSource.Result.Success -> viewModel.createResults.emitWrapped<LoaderBase>(result.value)
            // Reported as the web page loader reports a failed fetch: no id, no uri.
            is DataSource.Result.Error -> viewModel.pathResults.emitWrapped(LoadResult(0L, null, false, result.cause))
        }
    }
}
