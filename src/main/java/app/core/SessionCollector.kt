/*
 * Runs one SessionPollTask within the runner's scope, passing that scope as the event source.
 */
package app.core

internal class SessionCollector(private val s: ProgressCallback) {

    suspend fun ScopedRunner.pollSession() = withScope {
        SessionPollTask(s)(this)
    }
}
