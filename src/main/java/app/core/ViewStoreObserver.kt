/*
 * Resolves the session with the first callback in a new coroutine, then resolves the request on
 * the attached view, or the root if none is attached, with the second.
 */
package app.core

class ViewStoreObserver(
    private val viewStore: ViewStore,
    private val request: Segment,
    private val firstCallback: FloatRect2,
    private val secondCallback: FloatRect2
) {

    suspend fun observe(owningScope: NavigationProvider) {
        owningScope.newDispatchedCoroutineWithDefaults {
            viewStore.session.resolve { firstCallback }
        }
        (viewStore.attached ?: viewStore.root)
            .resolve(request) { secondCallback }
    }
}
