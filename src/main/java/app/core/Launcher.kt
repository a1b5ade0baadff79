/*
 * Blocks the running thread in a coroutine that resumes emitter with its ScopeEvent context
 * element, or null if absent, then waits for job.
 */
package app.core

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

class Launcher(private val emitter: CancellableContinuation<ScopeEvent?>, private val job: Job) : Runnable {
    override fun run() {
        runBlocking {
            emitter.resume(coroutineContext[ScopeEvent.Key])
            job.join()
        }
    }
}
