/*
 * Saves the text to a Uri. It captures the pending job and the content, clears the modified flag,
 * copies on w81.a, and then joins the pending job.
 */
package app.core

import android.net.Uri
import kotlinx.coroutines.withContext
import app.core.w81

/**
 * Сбрасывает признак изменения текста, копирует текущий текст по [uri]
 * и затем дожидается отложенной задачи, если она была.
 */
internal class UriCopier(
    private val textState: TextState,
    private val uri: Uri,
) {
    suspend fun run() {
        val pendingJob = textState.pendingJob()
        val source = textState.content().toString()
        textState.setModified(false)
        withContext(w81.a) {
            UriCopyTask(textState, uri, source).run()
        }
        pendingJob?.join()
    }
}

private class UriCopyTask(
    private val textState: TextState,
    private val uri: Uri,
    private val source: String,
) : Runnable {
    override fun run() {
        // On failure, onCopyFailed is posted to the main thread, and getOrThrow rethrows the error
        // to the caller.
        textState.fileAccess.copy(uri, source).onFailure { error ->
            postToMain { textState.onCopyFailed() }
            error is FileAccessException
        }.getOrThrow()
    }
}
