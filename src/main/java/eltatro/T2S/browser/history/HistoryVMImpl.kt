/*
 * Serves two paged history lists, the full history and search results for the current query, along
 * with one-shot open and refresh events. Each new query value cancels the previous search scope
 * and builds a fresh Pager whose entries are wrapped in HistoryItem, while a blank query clears
 * the results. A refresh launched from refresh() runs the repository refresh and then clears the
 * refreshing flag after a delay. If the view model closes while that flag is set, a repository
 * refresh is launched in GlobalScope.
 */
package eltatro.T2S.browser.history

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.core.BaseViewModel
import app.core.ConsumableValue
import app.core.HistoryEntry
import app.core.HistoryVM
import app.core.Item
import app.core.ObservableState
import app.core.ViewModelArgs
import app.core.emitWrapped
import java.text.DateFormat

class HistoryVMImpl(args: ViewModelArgs) : BaseViewModel(args), HistoryVM {

	/**
	 * Scope of the current search; it is cancelled before each new query and when the view model
	 * closes.
	 */
	private var loadJob: CoroutineScope? = null

	val repository = services.historyRepository()
	/**
	 * Caching in viewModelScope lets later collectors share the pages already loaded.
	 */
	private val historyFlow: Flow<PagingData<HistoryVM.Item>> = Pager(PagingConfig(PAGE_SIZE)) { repository.pagingSource() }.flow
		.map { data -> data.map<HistoryEntry, HistoryVM.Item> { HistoryItem(it) } }
		.cachedIn(viewModelScope)
	override fun getHistory() = historyFlow

	private val searchResults = MutableStateFlow<Flow<PagingData<HistoryVM.Item>>?>(null)

	init {
		addCloseable { loadJob?.cancel() }
	}

	private val queryState = MutableStateFlow("")

	init {
		viewModelScope.launch { queryState.collect { query ->
			loadJob?.cancel()
			// A blank query such as "  " sets null rather than an empty result flow.
			searchResults.value = if (query.isBlank()) null else {
				// every search gets its own scope, cancelled when the query changes
				val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
				loadJob = scope
				// Caching in the per-query scope ties these pages to loadJob, so cancelling it
				// drops them.
				Pager(PagingConfig(PAGE_SIZE), pagingSourceFactory = HistorySearchFunction(query, this@HistoryVMImpl)).flow
					.map { data -> data.map<HistoryEntry, HistoryVM.Item> { HistoryItem(it) } }
					.cachedIn(scope)
			}
		} }
	}

	override fun getQuery() = queryState

	override fun getSearchResults() = searchResults

	private val pendingItems = ObservableState<ConsumableValue<HistoryVM.Item>>()
	override fun getPendingItems() = pendingItems

	override fun openItem(entry: HistoryVM.Item) {
		pendingItems.emitWrapped(entry)
	}

	private val isRefreshing = MutableStateFlow(false)
	override fun getRefreshing() = isRefreshing

	init {
		addCloseable {
			// The flag is still true only if hideRefreshing has not yet run.
			if (isRefreshing.value) {
				GlobalScope.launch { repository.refresh() }
			}
		}
	}

	private val refreshEvents = ObservableState<ConsumableValue<Unit>>()
	override fun getRefreshEvents() = refreshEvents

	override fun requestRefresh() {
		refreshEvents.emitWrapped(Unit)
	}

	override fun showRefreshing() {
		isRefreshing.value = true
	}

	override fun hideRefreshing() {
		isRefreshing.value = false
	}

	override fun refresh() {
		viewModelScope.launch {
			repository.refresh()
			// The flag clears 1000 ms after the repository refresh returns, even when the refresh
			// itself is immediate.
			delay(REFRESH_INDICATON_MIN_DURATION)
			hideRefreshing()
		}
	}

	/**
	 * Item members delegate to the wrapped entry, and two wrappers are equal exactly when their
	 * entries are equal.
	 */
	class HistoryItem(private val history: HistoryEntry) : Item by history, HistoryVM.Item {

		private var cachedFormat: DateFormat? = null
		private var cachedTime = ""
		/**
		 * The cache is keyed by instance identity, so passing the same DateFormat twice formats
		 * once, while an equal but distinct instance formats again.
		 */
		override fun formatDate(format: DateFormat) =
			if (cachedFormat === format) cachedTime else {
				cachedFormat = format
				cachedTime = format.format(time)
				cachedTime
			}

		override fun equals(other: Any?) = this === other || (other is HistoryItem && history == other.history)
		override fun hashCode() = history.hashCode()
		override fun toString() = "HistoryItem(history=$history)"
	}
}

private const val REFRESH_INDICATON_MIN_DURATION = 1000L

private const val PAGE_SIZE = 50
