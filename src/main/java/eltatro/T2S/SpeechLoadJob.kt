package eltatro.T2S

import app.core.DelayedDocumentAction
import app.core.DocumentRepository
import app.core.MainHandler
import app.core.TextDocument
import app.core.postEvent

private suspend fun speechLoadJob(viewModel: ShowSpeakingActivity.VM, text: String) {
    // The result is expected to be a Success holding a TextDocument; any other Success value fails
    // at the cast.
    val result = viewModel.speechRepository.fetchByName(text)
    if (result is DocumentRepository.Result.Success) {
        val document = result.value as TextDocument
        viewModel.openFileById(document.entry.id)
        // The document is posted again to the main handler 5000 ms after the file has been opened.
        MainHandler.postDelayed(DelayedDocumentAction(document), 5000L)
    }
    // Only an Error result finishes the screen; any result that is neither Success nor Error does
    // nothing.
    if (result is DocumentRepository.Result.Error) {
        viewModel.finishEvents.postEvent(Unit)
    }
}
