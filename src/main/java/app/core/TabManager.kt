/*
 * Keeps the open tabs in an observable list and the active tab in activeTabFlow, and mirrors the
 * list size into tabCount through a list-change listener. Construction builds a tab for each
 * record and then activates the one accessed most recently. While the host navigator's lifecycle
 * is stopped, a memory callback drops the browser views of inactive tabs. removeTab, selectTab and
 * openUrl change the list or the active tab. Removal also cancels a pending file chooser and
 * starts saving the removed tab.
 */
package app.core

import android.app.Activity
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.webkit.WebChromeClient
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import eltatro.T2S.browser.model.Tab
import kotlinx.coroutines.launch

/**
 * The browser's open tabs (the session): which one is active, opening, selecting and closing
 * them, and freeing the views of inactive ones when memory runs low.
 */
class TabManager(
	val host: BrowserHost,
	records: List<TabRecord>,
	val tabFactory: BrowserRepository,
	val tabBuilder: Tab.TabFactory
) {

	val tabs = ObservableArrayList<Tab>()
	private val observableTabs: ObservableList<Tab> = tabs
	val activeTabFlow = MutableLiveValue<Tab?>()
	/**
	 * Holds the tab whose file chooser is open, so removeTab can answer that chooser before the
	 * tab goes away.
	 */
	var fileChooserTab: Tab? = null
	val tabCount = ValueHolder4(0)

	private class MemoryTrimCallback(private val tabManager: TabManager) : ComponentCallbacks2 {

		override fun onConfigurationChanged(newConfig: Configuration) {

		}

		override fun onLowMemory() {
			tabManager.discardInactive()
		}

		override fun onTrimMemory(level: Int) {
			tabManager.apply {
				when {
					// Background level or higher drops every inactive view. The lower UI-hidden
					// and running-critical levels drop only part of them.
					level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> discardInactive()
					level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> {
						// Tabs whose view is already null are skipped, so only views that still
						// hold memory are counted.
						val inactiveCount = tabs.count { it !== activeTabFlow.value && it.browserView != null }
						if (inactiveCount != 0) {
							// Release half of the inactive tabs, rounded up.
							tabs.filter { it !== activeTabFlow.value && it.browserView != null }
								.sortedBy { it.lastAccessTime }
								.take(inactiveCount - (inactiveCount / 2))
								.forEach {
									it.clearFileChooser()
									it.browserView?.release()
									it.browserView = null
								}
						}
					}
				}
			}
		}

	}

	init {
		// Every kind of change recomputes the count from the whole list rather than applying
		// deltas.
		observableTabs.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<Tab>>() {
			override fun onChanged(sender: ObservableList<Tab>) {
				tabCount.value = tabs.size
			}

			override fun onItemRangeChanged(sender: ObservableList<Tab>, positionStart: Int, itemCount: Int) {
				tabCount.value = tabs.size
			}

			override fun onItemRangeInserted(sender: ObservableList<Tab>, positionStart: Int, itemCount: Int) {
				tabCount.value = tabs.size
			}

			override fun onItemRangeMoved(sender: ObservableList<Tab>, fromPosition: Int, toPosition: Int, itemCount: Int) {
				tabCount.value = tabs.size
			}

			override fun onItemRangeRemoved(sender: ObservableList<Tab>, positionStart: Int, itemCount: Int) {
				tabCount.value = tabs.size
			}

		})

		val createdTabs = ArrayList<Tab>(records.size)
		for (record in records) {
			createdTabs.add(tabBuilder.create(this, host, record))
		}
		// The listener is attached before this addAll call, so tabCount already reflects the
		// restored tabs.
		tabs.addAll(createdTabs)
		// The active tab is chosen only after the list is filled. An empty records list leaves it
		// null.
		activeTabFlow.value = mostRecentTab()
		host.tabNavigator.lifecycle.addObserver(object : DefaultLifecycleObserver {
			private val trimCallback = MemoryTrimCallback(this@TabManager)

			// The trim callback is registered only while the host is stopped.
			override fun onStart(owner: LifecycleOwner) {
				// Unregistering is also done on destroy, so the callback never outlives the
				// lifecycle.
				AppContext.requireApplication().unregisterComponentCallbacks(trimCallback)
			}

			override fun onStop(owner: LifecycleOwner) {
				AppContext.requireApplication().registerComponentCallbacks(trimCallback)
			}

			override fun onDestroy(owner: LifecycleOwner) {
				AppContext.requireApplication().unregisterComponentCallbacks(trimCallback)
			}
		})
	}

	private fun mostRecentTab(): Tab? {
		var latest: Tab? = null
		var latestTime = 0L
		tabs.forEach { tab ->
			val time = tab.lastAccessTime
			// Because of >=, a tie goes to the later tab in the list. A lone tab with time 0 is
			// still picked because latest starts null.
			if (latest == null || time >= latestTime) {
				latest = tab
				latestTime = time
			}
		}
		return latest
	}

	fun removeTab(tab: Tab) {
		if (tab === this.fileChooserTab) {
			val v = this.fileChooserTab
			if (v != null) {
				this.fileChooserTab = null
				val cb = v.fileChooserCallback
				if (cb != null) {
					v.fileChooserCallback = null
					// The pending chooser gets a cancelled result, so its callback is answered
					// exactly once before the tab is dropped.
					cb.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(Activity.RESULT_CANCELED, null))
				}
			}
		}
		// A tab that is not in the list stops here, but any pending file chooser on it has already
		// been cancelled.
		if (!tabs.remove(tab)) {
			return
		}
		tab.saving = true
		if (activeTabFlow.value === tab) {
			// A new active tab is picked only when the removed tab was active, and it is chosen
			// from the tabs that remain.
			activeTabFlow.value = mostRecentTab()
		}
		host.currentTab.launch {
			// Saving runs in the host's currentTab scope after the tab has left the list. The
			// saving flag is set before launch.
			tab.saveSuspended()
		}
	}

	fun discardInactive() {
		// Unlike the trim path, this releases all non-active tabs, including those whose view is
		// already null.
		tabs.filter { it !== activeTabFlow.value }.forEach {
			it.clearFileChooser()
			it.browserView?.release()
			it.browserView = null
		}
	}

	suspend fun openUrl(url: String) {
		val currentTab = activeTabFlow.value
		val currentUrl = currentTab?.uiState?.url?.value

		// If the active tab already shows this URL, ignoring case, nothing changes.
		if (currentUrl == null || !currentUrl.equals(url, ignoreCase = true)) {

			// Check if this URL is already open in another tab.
			val existingTab = tabs.firstOrNull { it.uiState.url.value.equals(url, ignoreCase = true) }

			if (existingTab != null) {
				selectTab(existingTab)
			} else {
				openTab(url, "", true)
			}
		}
	}

	fun selectTab(tab: Tab) {
		// A tab that is not in the list is ignored, so activeTabFlow only ever points to a listed
		// tab or null.
		if (!tabs.contains(tab)) {
			return
		}
		activeTabFlow.value = tab
	}

	fun interface TabManagerFactory {
		fun create(
			host: BrowserHost,
			tabs: List<TabRecord>
		): TabManager
	}

	class TabManagerConfig(
		val tabFactory: BrowserRepository,
		val cacheStore: FaviconFetcher,
		val listener: TabManagerFactory
	)
}
