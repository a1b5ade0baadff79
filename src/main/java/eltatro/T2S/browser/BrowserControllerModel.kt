package eltatro.T2S.browser

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.core.BaseViewModel
import app.core.BrowserHost
import app.core.BrowserViewFactory
import app.core.ConsumableValue
import app.core.FaviconFetcher
import app.core.LifecycleHolder
import app.core.ObservableState
import app.core.PopupMenuSpec
import app.core.TabManager
import app.core.ViewModelArgs
import app.core.emitWrapped
import app.core.loadList
import app.core.openTab
import eltatro.T2S.browser.model.Tab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The browser page's model: its tabs (the session), which screen it shows (browser or reader),
 * and the one-time requests its tabs make of the page (intents, menus, new tabs).
 */
class BrowserControllerModel(
	val application: Application,
	savedState: SavedStateHandle,
	dependencies: ViewModelArgs
) : BaseViewModel(dependencies) {
	lateinit var session: TabManager
	var reloadRequested = false
	/**
	 * The context the tabs' web views are made with (the page's activity while it has one).
	 */
	val contextHolder = MutableLiveData<Context>()
	/**
	 * The holder is moved to CREATED at construction and to DESTROYED in onCleared, so the tabs
	 * and web views tied to it are released along with the model.
	 */
	val tabNavigator = LifecycleHolder().apply { registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE) }
	val screenState = ObservableState<ScreenState>()

	val tabRequested = ObservableState<ConsumableValue<Tab>>()
	val intentRequested = ObservableState<ConsumableValue<Intent>>()
	val popupMenuRequested = ObservableState<ConsumableValue<PopupMenuSpec>>()
	val openInNewTabRequested = ObservableState<ConsumableValue<PageInfo>>()
	/**
	 * Reading this before the session is assigned throws, because session is lateinit.
	 */
	val sessionFlow get() = session.activeTabFlow

	val isSessionReady get() = this::session.isInitialized

	override fun onCleared() {
		tabNavigator.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
		super.onCleared()
	}

	fun requestScreen(s: ScreenState) {
		// The same state is not posted again, so observers do not receive a duplicate screen
		// change.
		if (screenState.value != s) {
			screenState.setValue(s)
		}
	}

	fun openHome() {
		viewModelScope.launch {
			session.openTab("browser://home", "", true)
		}
	}

	/**
	 * Opens url in a new tab of its own and shows it.
	 */
	fun openInNewTab(url: String) {
		viewModelScope.launch {
			session.openTab(url, "", true)
			requestScreen(ScreenState.Browser)
		}
	}

	/**
	 * Closes the tab; the last one closed opens the home page.
	 */
	fun closeTab(tab: Tab) {
		session.removeTab(tab)
		if (session.tabs.isEmpty()) openHome()
	}

	class ModelCallbacks(val model: BrowserControllerModel) : BrowserHost {

		override val currentTab: CoroutineScope get() = model.viewModelScope

		override fun openInNewTab(title: String, url: String) {
			model.openInNewTabRequested.emitWrapped(PageInfo(title, url))
		}

		override val tabNavigator: LifecycleHolder get() = model.tabNavigator

		override fun close() {
			model.requestScreen(ScreenState.RecreateBrowser)
		}

		override val browserModel: BrowserControllerModel get() = model

		override fun showMenu(menu: PopupMenuSpec) {
			model.popupMenuRequested.emitWrapped(menu)
		}

		override fun addHistoryEntry(title: String, url: String) {
		}

		override fun launchIntent(intent: Intent) {
			model.intentRequested.emitWrapped(intent)
		}
	}

	/**
	 * Starts the session: the stored tabs come back, then url (if any) is opened.
	 */
	suspend fun initSession(url: String?) {
		val callbacks = ModelCallbacks(this)
		val tabRepository = services.tabRepository()
		val scripts = FaviconFetcher(application)
		val bookmarks = services.bookmarkRepository()
		val history = services.historyRepository()
		val viewFactory = BrowserViewFactory(application, contextHolder, scripts)
		val tabFactory = Tab.TabFactory { manager, host, record -> Tab(manager, host, record, tabRepository, history, bookmarks, viewFactory) }
		val created = loadList(TabManager.TabManagerConfig(tabRepository, scripts) { host, tabs -> TabManager(host, tabs, tabRepository, tabFactory) }, callbacks)
		// The URL is loaded before the session field is assigned, so code called from loadUrl must
		// use the passed session and not the session field.
		loadUrl(created, url)
		session = created
	}

	// Opens the link; with no active tab the home page is opened first.
	suspend fun loadUrl(s: TabManager, loadUrl: String?) {
		val next = ScreenState.Browser
		if (loadUrl != null) {
			s.openUrl(loadUrl)
		}
		// When no tab is active, the home tab is opened so the browser screen is never empty.
		if (s.activeTabFlow.value == null) {
			openTabFor(s)
			requestScreen(next)
		} else if (screenState.value == null || loadUrl != null) {
			requestScreen(next)
		}
	}

	private suspend fun openTabFor(s: TabManager) {
		s.openTab("browser://home", "", true)
	}

	class PageInfo(val title: String, val url: String)

	/**
	 * What the browser page shows.
	 */
	enum class ScreenState {
		Browser, Reader, RecreateBrowser
	}
}
