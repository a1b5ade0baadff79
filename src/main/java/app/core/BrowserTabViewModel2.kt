/*
 * Routes browser commands from the UI to the view of the tab currently held in
 * browserModel.sessionFlow. Each action first checks that the lifecycle owner is started and that
 * a tab exists; if either check fails it returns quietly, completes the callback, or returns
 * false. The three init blocks run in source order. The first two defer session loading and tab
 * observation until runWhenViewModelReady fires, and the third calls bindEvents.
 */
package app.core

import androidx.lifecycle.viewModelScope
import eltatro.T2S.browser.BrowserControllerModel
import eltatro.android.incubation.lifecycle.runWhenViewModelReady
import eltatro.android.lifecycle.isStarted
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * View model that forwards browser actions to the current tab of [browserModel].
 */
class BrowserTabViewModel2(
    val browserModel: BrowserControllerModel,
) : ViewModelBase(), BrowserActions {
    override fun requestSuggestions(request: BrowserActions.Request, callback: Suggestions.Callback) {
        // Every exit either completes the callback or hands it to suggest, so the requester is
        // never left waiting.
        if (!isStarted(lifecycleOwner)) {
            return callback.complete()
        }

        val tab = browserModel.sessionFlow.value ?: run {
            callback.complete()
            return
        }

        return tab.obtainView().suggest(request.query, callback)
    }

    override fun handleBack()
    {
        // The Boolean from tryGoBack is dropped, so callers of handleBack cannot tell whether
        // navigation happened.
        tryGoBack()
    }

    val closeEvents = ObservableState<Resource<Unit>>()
    val backEvents = ObservableState<Resource<Unit>>()
    val reloadEvents = ObservableState<Resource<Unit>>()

    fun goBack() {
        if (!isStarted(lifecycleOwner)) return

        val tab = browserModel.sessionFlow.value ?: return
        tab.obtainView().goBack()
    }

    val navEvents = ObservableState<Resource<PageEvent>>()
    override val isMenuVisible get() = false

    override val isRestorable get() = false

    fun onQueryChanged(query: CharSequence) {
        if (!isStarted(lifecycleOwner)) {
            return
        }

        val tab = browserModel.sessionFlow.value ?: return

        // The tab is captured before launch, so the search goes to the tab that was current at
        // call time even if the session changes during the 2 s resolve; the job is cancelled with
        // viewModelScope.
        viewModelScope.launch {
            // Resolve the typed text (2 s timeout) before applying it to the tab
            val newUrl = WebUtils.resolveUrl(query, 2000)
            tab.obtainView().applySearch(newUrl)
        }
    }

    override fun reloadPage() {
        if (!isStarted(lifecycleOwner)) return

        val tab = browserModel.sessionFlow.value ?: return
        // If the view is not active, nothing happens.
        if (tab.obtainView().isActive())
            tab.obtainView().reload()
    }

    fun resetState() {
        if (!isStarted(lifecycleOwner)) return

        val tab = browserModel.sessionFlow.value ?: return
        // Unlike reloadPage, this goes through the tab's reloadAction and skips the isActive
        // check.
        tab.reloadAction.reload()
    }

    fun tryGoBack(): Boolean {
        if (!isStarted(lifecycleOwner)) return false

        val tab = browserModel.sessionFlow.value ?: return false
        // Returns true whenever the view is active, whether or not tryGoBack actually navigated;
        // false means not started, no tab, or an inactive view.
        return if (tab.obtainView().isActive()) {
            tab.obtainView().tryGoBack()
            true
        } else false
    }

    override fun stopLoading() {
        if (!isStarted(lifecycleOwner)) return

        val tab = browserModel.sessionFlow.value ?: return
        if (tab.obtainView().isActive()) tab.obtainView().stop()
    }

    /**
     * Events posted to [navEvents].
     */
    sealed class PageEvent {
        class Idle : PageEvent()

        class Reset : PageEvent()

        class Navigate(val target: BookmarkEntry) : PageEvent()
    }

    init {
        runWhenViewModelReady(browserModel, this) {
            loadSession()
        }
    }

    val loadingState = ValueLiveData(false)

    init {
        runWhenViewModelReady(browserModel, this) {
            // A fresh Ref.ObjectRef is created for each registration, so the observer starts with
            // an empty holder.
            browserModel.sessionFlow.observe(this, TabObserver(Ref.ObjectRef(), this, this))
        }
    }

    val focusEvents = ObservableState<Resource<Unit>>()

    init {
        // Declared last so bindEvents runs after every event holder and loadingState are
        // initialized, since Kotlin runs property initializers and init blocks in source order.
        bindEvents()
    }
}
