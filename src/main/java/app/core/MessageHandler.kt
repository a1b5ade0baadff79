/*
 * Handles emitted loaders by matching a TextDocument's display text against the current
 * TextSpeechItem engine. On a match, it copies the engine's session state into the document's and
 * posts a task to the worker.
 */
package app.core

import android.text.TextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessageHandler : SuspendEmitter {
    override suspend fun emit(loader: LoaderBase) {
        if (loader !is TextDocument) {
            return
        }

        withContext(Dispatchers.Main) {
            val current = EngineRegistry.current()
            if (current !is TextSpeechItem) {
                return@withContext
            }
            val displayText = loader.displayText.toString()
            val currentText = current.text
            // The length check short-circuits, so the full text comparison on the Default
            // dispatcher runs only when the lengths already match.
            val match =
                displayText.length == currentText.length && withContext(Dispatchers.Default) {
                    TextUtils.equals(displayText, currentText)
                }
            if (match) {
                val sessionState = loader.sessionState
                sessionState.copyStateFrom(current as SessionState)
                WorkerHandler.post(TaskRunnable(1, current, sessionState))
            }
        }
    }
}
