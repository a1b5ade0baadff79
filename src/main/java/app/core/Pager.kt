/*
 * Creates paging sources on demand and ties each new source to invalidation. createPagingSource
 * validates the factory's result and registers a callback on its invalidation tracker. It then
 * detaches and invalidates the previous source. pageFlow is built once in init, where a
 * LockedStateFlow block hands this pager to CoroutineBuilders. PagerStateListener stores access
 * hints in a snapshot's locked hint state and dispatches hints to the prepend or append
 * dispatcher, all under that lock.
 */
package app.core

import kotlin.concurrent.withLock
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * Creates paging sources through [pagingSourceFactory] and exposes the loaded data as [pageFlow].
 */
internal class Pager<Key : Any, Value : Any>(
    private val pagingSourceFactory: suspend () -> PageSource<Key, Value>,
    private val key: Key?,
    private val config: PagingConfig
) {
    private val pendingLoads = MultiStreamWrapper()
    private val pendingRetries = MultiStreamWrapper()

    val pageFlow: Flow<PagingData<Value>>

    init {
        val pager: Pager<Key, Value> = this
        pageFlow = LockedStateFlow {
            CoroutineBuilders(
                this,
                pager
            )
        }
    }

    /**
     * Pass the source being replaced, or null for the first one. The factory must return a new
     * instance each time, or the identity check throws IllegalStateException.
     */
    suspend fun createPagingSource(previousPagingSource: PageSource<Key, Value>?): PageSource<Key, Value> {
        val pagingSource = pagingSourceFactory()
        if (pagingSource is LegacyPageSource<*, *>) {
            // Int.MIN_VALUE marks a page size that has not been set yet
            check(pagingSource.pageSize == Int.MIN_VALUE || pagingSource.pageSize == config.pageSize) {
                "Page size is already set to ${pagingSource.pageSize}."
            }
            // Assigning is harmless when the size already equals config.pageSize, because the
            // check above allows only that value or the unset marker.
            pagingSource.pageSize = config.pageSize
        }
        check(pagingSource !== previousPagingSource) {
            "An instance of PagingSource was re-used when Pager expected to create a new\ninstance. Ensure that the pagingSourceFactory passed to Pager always returns a\nnew instance of PagingSource."
        }

        // Register for invalidation; the callback runs right away if the source is already invalid.
        val invalidateCallback = PagerInvalidateCallback(this)
        val tracker = pagingSource.invalidationTracker
        val invalidCheck = tracker.invalidCheck
        // An invalidCheck that returns true marks the tracker invalid before registration, so the
        // callback then runs at once.
        if (invalidCheck != null && invalidCheck()) {
            tracker.invalidate()
        }
        if (!tracker.invalid) {
            // The invalid flag is read again under the lock, so a source invalidated after the
            // unlocked read still triggers the callback. That call happens outside the lock.
            val callNow = tracker.lock.withLock {
                if (tracker.invalid) {
                    true
                } else {
                    tracker.callbacks.add(invalidateCallback)
                    false
                }
            }
            if (callNow) {
                invalidateCallback()
            }
        } else {
            invalidateCallback()
        }

        // The old source's callback is removed under its tracker's lock before the old source is
        // invalidated.
        if (previousPagingSource != null) {
            val removedCallback = PagerInvalidateCallbackHandle(this)
            val previousTracker = previousPagingSource.invalidationTracker
            previousTracker.lock.withLock {
                previousTracker.callbacks.remove(removedCallback)
            }
        }
        previousPagingSource?.invalidate()

        // 3 is the debug log level
        val logger = PagingLog.logger
        if (logger != null && logger.isLoggable(3)) {
            pagingSource.toString()
            logger.log(3)
        }
        return pagingSource
    }

    internal class PagingSourceValue<Key : Any, Value : Any>(
        val pager: PagerSnapshot<Key, Value>,
        val pagingSource: PagingState<Key, Value>,
        scope: CompletableJob
    ) {
        val scope: Job = scope
    }

    inner class PagerUiReceiver : UiEventReceiver

    /**
     * An Access hint also becomes the current state. Any hint goes to each dispatcher whose source
     * matches its load type.
     */
    inner class PagerStateListener(private val pager: PagerSnapshot<Key, Value>) : PagingStateListener {
        override fun onStateChanged(state: PagingHint) {
            val pageFlow = pager.hintHandler.lockedState
            val currentState = state as? PagingHint.Access
            pageFlow.lock.withLock {
                if (currentState != null) {
                    pageFlow.current = currentState
                }
                val dispatcher = pageFlow.prepend
                val dispatcher2 = pageFlow.append
                if (isSameLoadType(state, dispatcher.source, LoadType.PREPEND)) {
                    dispatcher.dispatch(state)
                }
                if (isSameLoadType(state, dispatcher2.source, LoadType.APPEND)) {
                    dispatcher2.dispatch(state)
                }
            }
        }
    }
}
