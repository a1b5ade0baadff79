/*
 * Runs block on the immediate main dispatcher through a ScopeHolder whose queue is passed to a
 * LifecycleGate for this lifecycle and state.
 */
package app.core

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

suspend fun <MT> Lifecycle.collectWhenStarted(
    lifecycleState: Lifecycle.State,
    block: suspend CoroutineScope.() -> MT
): MT {
    return runCoroutineBlocking(MainDispatcherHolder.dispatcher.immediate) {
        // Without a parent Job, error throws IllegalStateException.
        val parentJob = coroutineContext[Job] ?: error("when[State] methods should have a parent job")
        val dispatcher = ScopeHolder()

        val observer = LifecycleGate(
            this@collectWhenStarted,
            lifecycleState,
            dispatcher.queue,
            parentJob
        )

        try {
            runCoroutineBlocking(dispatcher, block)
        } finally {
            // This runs whether block returns, throws or is cancelled.
            observer.finish()
        }
    }
}
