/*
 * Shows the saved bookmarks in a RecyclerView and keeps that list in step with the bookmark store.
 * On creation the controller runs BookmarkIndexMapper, and its result is posted to adapterSubject
 * as either a BookmarkAdapter or the empty-state adapter. The view observes adapterSubject and
 * installs whatever it holds. Store listener callbacks then edit the current BookmarkAdapter in
 * place, and fall back to the empty-state adapter once no rows remain. Tapping a row hands its URL
 * to BookmarkActivity.finishWithUrl, and each row has a popup menu with edit and delete.
 */
package eltatro.T2S.browser.module.bookmark

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.BaseFragment
import common.Bookmark
import common.BookmarkController
import common.BookmarkEditDialog
import common.BookmarkItemBinding
import common.BookmarkStore
import common.EmptyStateAdapter
import common.FaviconFactory
import common.ItemListAdapter
import common.MutableLiveValue
import common.anchorPopupMenu
import common.applyTheme
import common.configureList
import common.createPopupMenu
import common.doOnDestroy
import common.inflateBinding
import common.setupPopupMenu
import eltatro.T2S.browser.R
import eltatro.T2S.ui.base.BaseThemeActivity
import l.dy
import l.mu

class BookmarkFragment : BaseFragment() {

    override val layoutId = R.layout.browser_bookmark

    private lateinit var controller: BookmarkController
    /**
     * Holds whichever adapter the list should show. It is written by the load callback and the
     * store listener and read only through the observer in onViewCreated.
     */
    private val adapterSubject = MutableLiveValue<RecyclerView.Adapter<*>>()

    override fun I(savedInstanceState: Bundle?) {
        super.I(savedInstanceState)
        activity!!.setTitle(R.string.browser_bookmarks)
        controller = BookmarkController(this)
        // An empty result posts EmptyBookmarkItem rather than an empty BookmarkAdapter, so the
        // view shows the empty state instead of a blank list.
        controller.execute(BookmarkIndexMapper, { (entries, positionById) ->
            adapterSubject.set(if (entries.isNotEmpty()) BookmarkAdapter(entries, positionById) else EmptyBookmarkItem())
        })
        controller.store.addListener(object : BookmarkStore.Listener {
            override fun onAdded(entry: Bookmark) {
                // A null value means the initial load has not posted anything yet, and the
                // addition is skipped.
                val adapter = adapterSubject.get() ?: return
                // When the empty state is showing, the first addition replaces it with a new,
                // empty BookmarkAdapter before appending. For example, going from zero bookmarks
                // to one switches adapters this way.
                val bookmarkAdapter = adapter as? BookmarkAdapter ?: BookmarkAdapter().also { adapterSubject.set(it) }
                bookmarkAdapter.add(entry)
            }

            override fun onUpdated(entry: Bookmark) {
                val adapter = adapterSubject.get() as? BookmarkAdapter ?: return
                // -1 means the bookmark is not shown in the list
                val pos = adapter.items.indexOfFirst { (it as? Bookmark)?.id == entry.id }
                // The entry is swapped at the same index so the row keeps its place, and that
                // single position is then passed to adapter.l.
                if (pos != -1) {
                    adapter.items.removeAt(pos)
                    adapter.items.add(pos, entry)
                    adapter.l(pos)
                }
            }

            override fun onRemoved(entry: Bookmark) {
                val adapter = adapterSubject.get() as? BookmarkAdapter ?: return
                val pos = adapter.items.indexOfFirst { (it as? Bookmark)?.id == entry.id }
                if (pos != -1) {
                    adapter.removeItem(pos)
                }
                // This check runs even when no row matched, so an adapter that is already empty is
                // also turned into the empty state.
                if (adapter.itemCount == 0) {
                    adapterSubject.set(EmptyBookmarkItem())
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment's layout root must itself be the RecyclerView, or this cast throws
        // ClassCastException.
        with(view as RecyclerView) {
            layoutManager = LinearLayoutManager(view.context)
            itemAnimator = mu()
            applyTheme(this, activity as BaseThemeActivity)
            configureList(this, iIlI().I())
            val owner = viewLifecycleOwner!!
            adapterSubject.observe(owner) {
                adapter = it
            }
            // Detaches the adapter when the view's lifecycle ends, because the fragment keeps
            // holding the adapter in adapterSubject after its view is gone.
            doOnDestroy(owner.lifecycle) {
                adapter = null
            }
        }
    }

    class EmptyBookmarkItem : EmptyStateAdapter(R.drawable.ic_star_border_black_24dp, R.string.browser_bookmark_empty)

    inner class BookmarkAdapter(
            list: List<Bookmark>,
            val positionById: dy<Int>
    ) : ItemListAdapter(list) {

        constructor() : this(emptyList(), dy())

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BookmarkViewHolder(
                inflateBinding(LayoutInflater.from(parent.context), R.layout.browser_bookmark_item, parent) as BookmarkItemBinding)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as BookmarkViewHolder
            val item = getItem(position) as Bookmark
            holder.item = item
            // Closes any menu opened for the item this recycled holder showed before.
            holder.contextMenu.close()
            holder.binding.title.text = item.title
            holder.binding.url.text = item.url
            // Bookmarks without a stored icon get a drawable generated from their title.
            if (item.icon != null) {
                holder.binding.icon.setImageBitmap(item.icon)
            } else {
                holder.binding.icon.setImageDrawable(FaviconFactory.create(item.title, holder.binding.icon.context))
            }
        }

        /**
         * The bookmark is read before removeAt, because afterwards the position refers to the next
         * row. Its id is then passed to positionById.i.
         */
        fun removeItem(position: Int) {
            val item = getItem(position) as Bookmark
            removeAt(position)
            positionById.i(item.id)
        }

        inner class BookmarkViewHolder(
                val binding: BookmarkItemBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            val contextMenu = itemView.let { view -> createPopupMenu(view, this::createContextMenu).apply { setupPopupMenu(this)
                    view.findViewById<View>(R.id.menu_btn)!!.let { menuButton -> menuButton.setOnClickListener { anchorPopupMenu(this, menuButton); l() } }} }.i

            /**
             * Set on every bind and null before the first one, so clicks and menu actions on an
             * unbound holder do nothing.
             */
            var item: Bookmark? = null

            init {
                itemView.setOnClickListener {
                    item?.let { bookmark ->
                        (this@BookmarkFragment.activity as BookmarkActivity?)?.finishWithUrl(bookmark.url)
                    }
                }
            }

            private fun createContextMenu(inflater: MenuInflater, menu: Menu) {
                inflater.inflate(R.menu.browser_bookmark_item, menu)
                menu.findItem(R.id.action_edit).setOnMenuItemClickListener {
                    item?.let { bookmark -> BookmarkEditDialog.show(bookmark.url, bookmark.title, this@BookmarkFragment.lli()) }
                    true
                }
                // Delete drops the row immediately, then has the controller delete the bookmark
                // through the dao. If the store later reports the removal, onRemoved finds no
                // matching row and only checks whether the list is now empty.
                menu.findItem(R.id.action_delete).setOnMenuItemClickListener {
                    item?.let { bookmark ->
                        removeItem(l1())
                        controller.execute({ it.dao.delete(bookmark) })
                    }
                    true
                }
            }

        }

    }

}
