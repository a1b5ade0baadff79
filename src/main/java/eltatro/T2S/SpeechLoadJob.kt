/*
 * A coroutine job for the speaking screen that looks the text up by name in the speech repository.
 * On success it opens the document by its request id and posts a delayed action for it; on error
 * it emits a finish event.
 */
package eltatro.T2S

import app.core.DataSource
import app.core.DelayedDocumentAction
import app.core.MainHandler
import app.core.TextDocument
import app.core.emitWrapped
import kotlinx.coroutines.CoroutineScope

/**
 * The speaking screen's job for a plain text: makes it a text file and opens that file.
 */
class SpeechLoadJob(
    private val viewModel: ShowSpeakingActivity.VM,
    private val text: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.speechRepository.fetchByName(text)
        if (result is DataSource.Result.Success<*>) {
            val document = result.value as TextDocument
            viewModel.openFileById(document.request.id)
            // The action runs on the main handler 5000 ms (5 s) later.
            MainHandler.postDelayed(DelayedDocumentAction(document), 5000L)
        }
        if (result is DataSource.Result.Error<*>) {
            viewModel.finishEvents.emitWrapped(Unit)
        }
    }
}
