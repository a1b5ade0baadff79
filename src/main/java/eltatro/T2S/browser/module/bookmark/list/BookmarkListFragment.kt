/*
 * Lists bookmarks in a RecyclerView and reacts to two one-shot events from BookmarkListViewModel.
 * The view model owns the adapter as observable data, and this fragment attaches it whenever it
 * changes. An edit event opens BookmarkEditDialog through onclickForRequireAuthentication. A
 * URL-selected event returns the chosen URL to BookmarkListActivity as its result and finishes
 * that activity. Every observer is bound to the view lifecycle owner, so callbacks stop when the
 * view is destroyed.
 */
package eltatro.T2S.browser.module.bookmark.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import eltatro.T2S.R
import eltatro.android.ads.consent.ui.onDestroy
import eltatro.android.ads.consent.ui.onclickForRequireAuthentication

import common.BaseFragment
import common.BaseThemeActivity
import common.BookmarkEditDialog
import common.BookmarkEntry
import common.BookmarkListViewModel
import common.Event
import common.InsetsHelper
import common.LifecycleHost
import common.ListItemAnimator
import common.LiveObserver
import common.Utils

class BookmarkListFragment : BaseFragment() {

    /**
     * The view model is scoped to this fragment, so its adapter and events survive view
     * recreation.
     */
    private val viewModel by viewModels<BookmarkListViewModel>()

    override val layoutRes: Int
        get() {
            return R.layout.browser_bookmark
        }

    override fun onViewCreated(view: View, viewLifecycleOwner: LifecycleHost, savedInstanceState: Bundle?) {
        // The layout's root view must be a RecyclerView, or this cast throws.
        with(view as RecyclerView) {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = ListItemAnimator()
            InsetsHelper.applyInsets(this, hostActivity() as BaseThemeActivity)
            // Overscroll glow is tinted with the current theme colors.
            edgeEffectFactory = Utils.TintedEdgeEffectFactory(themeColors())
            val adapterData = viewModel.adapter
            adapterData.observe(viewLifecycleOwner, object : LiveObserver(adapterData) {
                override fun onChanged(value: Any?) {
                    adapter = value as RecyclerView.Adapter<*>?
                }
            })
            // The adapter lives in the view model and outlives this view. Detaching it on destroy
            // drops the RecyclerView's hold on it.
            viewLifecycleOwner.lifecycle().onDestroy { adapter = null }
            val editEvents = viewModel.bookmarkEditEvent
            editEvents.observe(viewLifecycleOwner, object : LiveObserver(editEvents) {
                override fun onChanged(value: Any?) {
                    // each event is handled only once
                    val event = value as Event<*>?
                    if (event != null && !event.isHandled()) {
                        val content = event.peekContent()
                        // The event is marked handled before acting, so re-observing after view
                        // recreation does not open the dialog twice.
                        event.markHandled()
                        val bookmark = content as BookmarkEntry
                        this@BookmarkListFragment.onclickForRequireAuthentication {
                            // The dialog is prefilled with the bookmark's title and URL and shown
                            // on the host's fragment manager.
                            BookmarkEditDialog.show(bookmark.title, bookmark.url,
                                this@BookmarkListFragment.hostFragmentManager())
                        }
                    }
                }
            })
            val urlEvents = viewModel.urlSelectedEvent
            urlEvents.observe(viewLifecycleOwner, object : LiveObserver(urlEvents) {
                override fun onChanged(value: Any?) {
                    val event = value as Event<*>?
                    if (event != null && !event.isHandled()) {
                        val content = event.peekContent()
                        event.markHandled()
                        val url = content as String?
                        val activity: Activity = requireHostActivity() as BookmarkListActivity
                        activity.setResult(Activity.RESULT_OK, Intent().apply {
                            // The extra is put even when the URL is null, in which case the caller
                            // reads a null string.
                            putExtra("URL", url)
                        })
                        activity.finish()
                    }
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title is set in onCreate, so it is in place before the view exists.
        requireHostActivity().setTitle(R.string.browser_bookmarks)
    }
}
