/*
 * Runs composition content as the recomposer's single runner job. Under the lock it rejects a
 * closed, shutting-down or already-running recomposer, then installs a global snapshot apply
 * observer and adds the recomposer's info to the shared running set. Pending invalidations fire
 * before the content runs in a child coroutineScope, and the finally block undoes each
 * registration whether the content returns, throws or is cancelled.
 */
package app.core

import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job

internal suspend fun CoroutineScope.runRecomposer(
    recomposer: Recomposer,
    content: suspend (CoroutineScope, ComposeFactory) -> Unit,
    view: ComposeFactory,
): Unit {
    var callingJob: Job = coroutineContext.job

    // Register the running runner job
    synchronized(recomposer.lock) {
        recomposer.closeException?.let { throw it }
        if (recomposer.state.value <= Recomposer.State.ShuttingDown) {
            throw IllegalStateException("Recomposer shut down")
        }
        check(recomposer.runnerJob == null) { "Recomposer already running" }
        recomposer.runnerJob = callingJob
        recomposer.publishState()
    }

    // Collects applied snapshot changes and wakes the runner outside the lock
    val applyObserver: (Set<Any>, Snapshot) -> Unit = { set, _ ->
        synchronized(recomposer.lock) {
            // Below Idle the set is dropped and nothing is resumed; otherwise the value
            // publishState returns is resumed once the lock is released.
            if (recomposer.state.value >= Recomposer.State.Idle) {
                recomposer.knownSets += set
                recomposer.publishState()
            } else {
                null
            }
        }?.resume(Unit)
    }
    advanceGlobalSnapshot(emptySnapshotAction)
    synchronized(snapshotLock) {
        applyObservers.add(applyObserver)
    }
    val newChangeHandle = RecomposerHandle(applyObserver)

    // Lock-free update of the shared set: if add returns the same instance nothing is written,
    // otherwise compare-and-set is retried until it succeeds.
    do {
        val running = Recomposer.runningRecomposers
        val current = running.value
        val updated = current.add(recomposer.recomposerInfo)
    } while (current !== updated && !running.compareAndSet(current, updated))

    try {
        // Invalidate every known composition before running the content
        synchronized(recomposer.lock) {
            recomposer.pendingInvalidations.forEach { scope ->
                scope.invalidate()
            }
        }
        coroutineScope {
            content(this, view)
        }
    } finally {
        newChangeHandle.dispose()
        synchronized(recomposer.lock) {
            // Cleared only while it is still this call's job, so another runner that took the slot
            // keeps it.
            if (recomposer.runnerJob == callingJob) {
                recomposer.runnerJob = null
            }
            recomposer.publishState()
        }
        do {
            val running = Recomposer.runningRecomposers
            val current = running.value
            val updated = current.remove(recomposer.recomposerInfo)
        } while (current !== updated && !running.compareAndSet(current, updated))
    }
}
