/*
 * Invoking an instance runs Fetcher.fetch with the held scope.
 */
package app.core

private class SuspendCollector(private val scope: CoroutineScope2) {
    suspend operator fun invoke() {
        Fetcher.fetch(scope)
    }
}
