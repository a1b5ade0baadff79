package eltatro.T2S.browser

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import eltatro.T2S.browser.model.Tab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.core.AppResources
import app.core.AppSettings
import app.core.BaseValueHolder
import app.core.BaseViewModel
import app.core.BrowserHost
import app.core.Dependencies
import app.core.Event
import app.core.LifecycleHolder
import app.core.MenuSpec
import app.core.MutableLiveValue
import app.core.ObservableState
import app.core.PopupMenuSpec
import app.core.PostRepository
import app.core.Resource
import app.core.ResourceValue
import app.core.ScreenState
import app.core.Session
import app.core.StateHandle
import app.core.postEvent

class BrowserControllerModel(
	val application: Application,
	savedState: StateHandle,
	dependencies: Dependencies
) : BaseViewModel(dependencies) {
	lateinit var session: Session
	var reloadRequested = false
	var initialized = false
	private val props: AppSettings = deps.settings()
	private val resources: AppResources = deps.resources()
	private val contextHolder: MutableLiveValue<Context> = deps.contextHolder()
	/**
	 * The holder is moved to CREATED at construction and to DESTROYED in onCleared, so observers
	 * tied to it are released along with the model.
	 */
	val tabNavigator = LifecycleHolder().apply { registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE) }
	private val eventBus: PostRepository = deps.eventBus()
	private val screenState: BaseValueHolder<Resource<ScreenState>> = savedState.getLiveData("screen")

	val tabRequested = ObservableState<Event<Tab>>()
	val intentRequested = ObservableState<Event<Intent>>()
	val popupMenuRequested = ObservableState<Event<MenuSpec>>()
	val openInNewTabRequested = ObservableState<Event<PageInfo>>()
	/**
	 * Reading this before the session is assigned throws, because session is lateinit.
	 */
	val sessionFlow: MutableLiveValue<Tab?> get() = session.activeTabFlow

	init {
		startSession()
	}

	override fun onCleared() {
		tabNavigator.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
		super.onCleared()
	}

	fun requestScreen(s: ScreenState) {
		// The same state is not posted again, so observers do not receive a duplicate screen
		// change.
		if (screenState.value?.peekContent() != s) {
			screenState.setValue(ResourceValue(s))
		}
	}

	fun refreshSession() {
		viewModelScope.launch {
			session.refresh()
		}
	}

	fun openHome() {
		viewModelScope.launch {
			session.openTabCoroutine("browser://home", null, null, true)
			refreshSession()
		}
	}

	class ModelCallbacks(val model: BrowserControllerModel) : BrowserHost {

		override val currentTab: CoroutineScope get() = model.viewModelScope

		override fun openInNewTab(title: String, url: String) {
			model.openInNewTabRequested.postEvent(PageInfo(title, url))
		}

		override val tabNavigator: LifecycleHolder get() = model.tabNavigator

		override fun close() {
			model.requestScreen(ScreenState.RecreateBrowser)
		}

		override val browserModel: BrowserControllerModel get() = model

		override fun showMenu(menu: PopupMenuSpec) {
			model.popupMenuRequested.postEvent(menu)
		}

		override fun addHistoryEntry(title: String, url: String) {
			model.viewModelScope.launch {
				model.session.addHistoryEntry(title, url, false)
			}
		}

		override fun launchIntent(intent: Intent) {
			model.intentRequested.postEvent(intent)
		}
	}

	private suspend fun initSession(url: String?) {
		val status = props.status
		// Any change in status marks the session for reload; the observer is tied to this model as
		// its lifecycle owner.
		status.observe(this) { reloadRequested = true }
		val factory = deps.sessionFactory()
		val callbacks = ModelCallbacks(this)
		val created = factory.create(callbacks)
		// The URL is loaded before the session field is assigned, so code called from loadUrl must
		// use the passed session and not the session field.
		loadUrl(created, url)
		session = created
		onSessionReady()
	}

	// 打开链接；没有活动标签页时先打开主页
	suspend fun loadUrl(s: Session, loadUrl: String?) {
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

	private suspend fun openTabFor(s: Session) {
		s.openTabCoroutine("browser://home", null, null, true)
	}

	class PageInfo(val title: String, val url: String)
}
