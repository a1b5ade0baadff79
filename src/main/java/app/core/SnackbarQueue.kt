/*
 * Shows snackbars one at a time. The mutex admits one caller, which publishes a SnackbarEvent in
 * Compose state and suspends until performAction or dismiss resumes it. It then clears the state,
 * letting the next caller proceed.
 */
package app.core

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.mutableStateOf
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SnackbarQueue {
    val queue = Mutex()
    val currentSnackbar = mutableStateOf<SnackbarEvent?>(null)

    suspend fun showSnackbar(message: String, actionLabel: String?, duration: SnackbarDuration): SnackbarResult {
        return queue.withLock {
            try {
                suspendCancellableCoroutine { continuation ->
                    currentSnackbar.value = SnackbarEvent(message, actionLabel, duration, continuation)
                }
            }
            finally {
                // The state is cleared on cancellation as well, so no stale snackbar stays
                // visible.
                currentSnackbar.value = null
            }
        }
    }

    class SnackbarEvent(override val message: String, override val actionLabel: String?, override val duration: SnackbarDuration, val continuation: CancellableContinuation<SnackbarResult>) : SnackbarData {
        override fun performAction() {
            // The isActive check ignores repeated calls or calls after cancellation; resuming
            // twice would throw.
            if (continuation.isActive)
                continuation.resume(SnackbarResult.ActionPerformed)
        }

        override fun dismiss() {
            if (continuation.isActive)
                continuation.resume(SnackbarResult.Dismissed)
        }
    }
}
