package app.core

import android.app.Activity
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.webkit.WebChromeClient
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import eltatro.T2S.browser.model.Tab
import eltatro.android.lifecycle.ProGuardLifecycleObserver
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class TabManager(
	private val host: BrowserHost,
	records: List<TabRecord>,
	private val tabFactory: BrowserRepository,
	private val tabBuilder: Tab.TabFactory
) {

	private val tabs = ObservableArrayList<Tab>()
	private val observableTabs: ObservableList<Tab> = tabs
	private val activeTabFlow = MutableLiveValue<Tab?>()
	private var fileChooserTab: Tab? = null
	private val tabCount = ValueHolder2(0)

	/**
	 * Frees browser views of inactive tabs under memory pressure; the active tab is never touched.
	 */
	private class MemoryTrimCallback(private val tabManager: TabManager) : ComponentCallbacks2 {

		override fun onConfigurationChanged(newConfig: Configuration) {

		}

		override fun onLowMemory() {
			tabManager.discardInactive()
		}

		override fun onTrimMemory(level: Int) {
			tabManager.apply {
				when {
					// At background level or above, every inactive view is dropped.
					level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> discardInactive()
					// At UI-hidden level or running-critical, half of the inactive tabs that still
					// hold a view are dropped, oldest access first. For example, 5 such tabs gives
					// 5 - 2 = 3 released.
					level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> {
						val inactiveCount = tabs.count { it !== activeTabFlow.value && it.browserView != null }
						if (inactiveCount != 0) {
							// Release half of the inactive tabs, rounded up.
							tabs.filter { it !== activeTabFlow.value && it.browserView != null }
								.sortedBy { it.lastAccessTime }
								.take(inactiveCount - (inactiveCount / 2))
								.forEach {
									it.clearFileChooser()
									it.browserView?.pauseTimers()
									it.browserView = null
								}
						}
					}
				}
			}
		}

	}

	init {
		// Keeps the tab count equal to the list size after every kind of list change.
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

		// A tab manager must be built before the navigator is initialized; otherwise construction
		// fails.
		if (host.tabNavigator.isInitialized()) {
			throw AssertionError()
		}

		val createdTabs = ArrayList<Tab>(records.size)
		for (record in records) {
			createdTabs.add(tabBuilder.create(this, host, record))
		}
		// Tabs are added in one batch, so listeners see a single insert.
		tabs.addAll(createdTabs)
		activeTabFlow.value = mostRecentTab()
		host.tabNavigator.addLifecycleObserver(object : ProGuardLifecycleObserver {
			private val trimCallback = MemoryTrimCallback(this@TabManager)

			override fun onCreate(owner: LifecycleOwnerProvider) {
				// The trim callback is registered only while the host is stopped and unregistered
				// on create.
				AppContext.application.unregisterComponentCallbacks(trimCallback)
			}

			override fun onStart(owner: LifecycleOwnerProvider) {
			}

			override fun onResume(owner: LifecycleOwnerProvider) {

			}

			override fun onPause(owner: LifecycleOwnerProvider) {

			}

			override fun onStop(owner: LifecycleOwnerProvider) {
				AppContext.application.registerComponentCallbacks(trimCallback)
			}

			override fun onDestroy(owner: LifecycleOwnerProvider) {

			}

		})
	}

	private fun mostRecentTab(): Tab? {
		var latest: Tab? = null
		var latestTime = 0L
		tabs.forEach { tab ->
			val time = tab.lastAccessTime
			// The >= comparison means that on equal times the later tab in the list wins. An empty
			// list returns null.
			if (latest == null || time >= latestTime) {
				latest = tab
				latestTime = time
			}
		}
		return latest
	}

	fun dismissPopups() {
		var found = false
		observableTabs.forEach {
			if (it.browserView != null) {
				Tab.obtainView(it).hideFindDialog()
				found = true
			}
		}
		// Fails when no tab holds a browser view; the host is closed only after the find dialogs
		// are hidden.
		if (!found) throw AssertionError()
		host.close()
	}

	fun removeTab(tab: Tab) {
		// A pending file chooser on the removed tab is answered with a cancel result, so its
		// callback is not left waiting.
		if (tab === this.fileChooserTab) {
			val v = this.fileChooserTab
			if (v != null) {
				this.fileChooserTab = null
				val cb = v.fileChooserCallback
				if (cb != null) {
					v.fileChooserCallback = null
					cb.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(Activity.RESULT_CANCELED, null))
				}
			}
		}
		// Tabs not in the list are ignored after the chooser cleanup.
		if (!tabs.remove(tab)) {
			return
		}
		tab.saving = true
		if (activeTabFlow.value === tab) {
			// Removing the active tab hands focus to the most recently accessed remaining tab, or
			// null if none remain.
			activeTabFlow.value = mostRecentTab()
		}
		host.currentTab.launch {
			tab.saveSuspended()
		}
	}

	fun discardInactive() {
		tabs.filter { it !== activeTabFlow.value }.forEach {
			it.clearFileChooser()
			it.browserView?.pauseTimers()
			it.browserView = null
		}
	}

	suspend fun openUrl(url: String) {
		val currentTab = activeTabFlow.value
		val currentUrl = currentTab?.uiState?.url?.value

		// Nothing happens when the active tab already shows the URL. Matching is case-insensitive.
		if (currentUrl == null || !currentUrl.equals(url, ignoreCase = true)) {

			// Check if this URL is already open in another tab.
			val existingTab = tabs.firstOrNull { it.uiState.url.value.equals(url, ignoreCase = true) }

			if (existingTab != null) {
				selectTab(existingTab)
			} else {
				coroutineScope(
					OpenTabCoroutine(
						this@TabManager,
						url,
						null,
						null,
						true
					)
				)
			}
		}
	}

	fun selectTab(tab: Tab) {
		// Selecting a tab that is not managed here is ignored.
		if (!tabs.contains(tab)) {
			return
		}
		activeTabFlow.value = tab
	}

	interface TabManagerFactory {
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
