/*
 * Turns each refresh signal into a new generation and sends one PagedData per generation to the
 * producer. A start value comes before the real signals, so the first generation is built without
 * waiting. The scan step carries the previous generation forward. It reuses that generation's
 * stored state when the live one has lost pages or anchor, derives the initial key from it, and
 * cancels the old jobs. It then builds the new snapshot. Each generation's event flow is wrapped
 * with logging and paired with UI and hint receivers.
 */
package app.core

import java.util.Objects
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan

/**
 * Builds a new generation of paged data for every refresh signal of the pager and sends it to the producer.
 */
internal class RefreshCollector<T : Any>(
    private val pager: Pager<Any, T>
) {
    suspend fun collect(producer: SendScope<PagedData<T>>) {
        // The scan emits its null seed first, and filterNotNull drops it, so only generations that
        // were actually built reach the downstream steps.
        pager.refreshEvents.flow
            .onStart {
                // no remote accessor is present, so there is no launch mode to compare
                val launchMode: InitializeMode? = null
                // launchMode is null, so this start value is always false; the scan lambda ignores
                // the signal value and only counts it as a trigger.
                emit(launchMode == InitializeMode.LAUNCH_INITIAL_REFRESH)
            }
            .scan(null as Pager.Generation<Any, T>?) { previous, _ ->
                val pagingSource = pager.newPagingSource(previous?.snapshot?.pagingSource)
                var state = previous?.snapshot?.currentState()
                // Falls back to the previous generation's stored state when the live snapshot has
                // no pages but that stored state still has some.
                if (state?.pages.isNullOrEmpty() && previous?.state?.pages?.isNotEmpty() == true) {
                    state = previous?.state
                }
                // Likewise keeps the stored state when the live one has no anchor position but the
                // stored one does.
                if (state?.anchorPosition == null && previous?.state?.anchorPosition != null) {
                    state = previous?.state
                }
                // With no state at all, as on the first generation, the pager's initial key is
                // used; otherwise the new paging source derives the key from the state.
                val initialKey = if (state == null) {
                    pager.initialKey
                } else {
                    pagingSource.getRefreshKey(state).also { key ->
                        val logger = Logging.logger
                        if (logger != null && logger.isLoggable(3)) {
                            Objects.toString(key)
                            pagingSource.toString()
                            logger.log(3)
                        }
                    }
                }
                // Cancels the previous generation's page event job and its own job, so its work
                // stops before the replacement is created.
                previous?.snapshot?.pageEventJob?.cancel(null)
                previous?.job?.cancel(null)
                // The state is kept on the generation itself, which is what the fallbacks above
                // read on the next refresh.
                Pager.Generation(
                    PageSnapshot(
                        initialKey,
                        pagingSource,
                        pager.config,
                        pager.retryEvents.flow,
                        null,
                        state,
                        pager::refresh
                    ),
                    state,
                    Job()
                )
            }
            .filterNotNull()
            .transformEachLatest { generation ->
                val downstream = generation.snapshot.pageEventFlow.onEach { event ->
                    val logger = Logging.logger
                    if (logger != null && logger.isLoggable(2)) {
                        Objects.toString(event)
                        logger.log(2)
                    }
                }
                // Each generation yields one PagedData whose hint receiver is bound to that
                // generation's snapshot.
                emit(PagedData(downstream, Pager.UiReceiver(), Pager.HintReceiver(generation.snapshot)))
            }
            .collect(producer::send)
    }
}
