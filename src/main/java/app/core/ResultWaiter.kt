/*
 * Turns calls on a BookSource into Outcome values instead of exceptions: checkWithTimeout maps a
 * probe, and resolveResult fetches a loader, runs main-thread loaders on Dispatchers.Main and
 * awaits them, then submits the loader.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResultWaiter(
    private val delegate: BookSource
) {

    sealed class Outcome {
        object Success : Outcome()
        class Payload(val value: Trigger) : Outcome()
        class Crash(val cause: Throwable) : Outcome() {
            override fun toString() = "${super.toString()}\n$cause"
        }
        class Fault(val cause: Throwable) : Outcome() {
            override fun toString() = "${super.toString()}\n$cause"
        }
        object Absent : Outcome()
    }

    suspend fun checkWithTimeout(
        timeout: Long
    ): Outcome {
        return try {
            // Only true is Success; false is Absent, and any thrown error becomes Fault.
            when (delegate.probe(timeout)) {
                true -> Outcome.Success
                else -> Outcome.Absent
            }
        } catch (e: Throwable) {
            Outcome.Fault(e)
        }
    }

    suspend fun resolveResult(
        timeout: Long
    ): Outcome {
        val loader = try {
            // A null fetch means nothing to resolve, so Absent is returned before any submission.
            delegate.fetch(timeout, null) ?: return Outcome.Absent
        } catch (e: Throwable) {
            return Outcome.Crash(e)
        }

        if (loader is MainThreadLoader<*>) {
            val jobHandle = try {
                withContext(
                    Dispatchers.Main,
                    LoaderTask(loader)
                )
            } catch (e: Throwable) {
                return Outcome.Crash(e)
            }

            try {
                jobHandle?.await()
            } catch (e: Throwable) {
                return Outcome.Crash(e)
            }
        }

        // Failures before submission are Crash; a failure in submit itself is Fault.
        try {
            delegate.submit(loader)
        } catch (e: Throwable) {
            return Outcome.Fault(e)
        }

        return Outcome.Success
    }
}
