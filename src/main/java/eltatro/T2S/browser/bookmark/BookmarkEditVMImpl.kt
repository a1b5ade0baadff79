/*
 * The bookmark edit screen's view model, which keeps the title and url in saved state so they
 * survive recreation of the view model. At construction it launches an initializer, passing it
 * this view model and the saved state. save() checks the lifecycle, the input, the current
 * bookmark state and a once-only guard. It then creates or updates the entry through the
 * repository and emits a close event after that call returns.
 */
package eltatro.T2S.browser.bookmark

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.Lifecycle
import app.core.BaseViewModel
import app.core.BookmarkEditInitializer
import app.core.BookmarkEditVM
import app.core.BookmarkEntry
import app.core.BookmarkState
import app.core.BookmarkState.EditBookmark
import app.core.BookmarkState.Idle
import app.core.BookmarkState.NewBookmark
import app.core.ConsumableValue
import app.core.ObservableState
import app.core.PostRepository
import app.core.UrlUtils
import app.core.ValueHolder4
import app.core.ViewModelArgs
import app.core.emitWrapped
import kotlinx.coroutines.launch

class BookmarkEditVMImpl(savedStateHandle: SavedStateHandle, context: ViewModelArgs) :
    BaseViewModel(context),
    BookmarkEditVM {

    /**
     * Repository used only by save(): createPost for a new bookmark and updatePost for an edited
     * one.
     */
    val database: PostRepository = services.bookmarkRepository()

    /**
     * Bound to the saved-state key "title", so edits made before the view model is recreated are
     * still there for save().
     */
    override val title = savedStateHandle.getLiveData<String?>("title")

    override val url = savedStateHandle.getLiveData<String?>("url")

    override val saveEnabled = ValueHolder4<Boolean>(false)

    override val busy = ValueHolder4<Boolean>(false)

    /**
     * Starts as Idle. save() ignores calls while it is Idle, creates an entry for NewBookmark and
     * updates the stored entry for EditBookmark.
     */
    val bookmarkState = ValueHolder4<BookmarkState>(Idle())

    init {
        viewModelScope.launch {
            BookmarkEditInitializer(this@BookmarkEditVMImpl, savedStateHandle).create()
        }
    }

    override val closeEvents = ObservableState<ConsumableValue<Unit>>()

    /**
     * Set before the write is launched and never reset, so repeated save() calls start at most one
     * create or update.
     */
    private var saveStarted = false

    override fun close() {
        closeEvents.emitWrapped(Unit)
    }

    override fun save() {
        // Saves are ignored unless the lifecycle is at least STARTED.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        val title = title.value ?: return
        if (title.isBlank()) {
            return
        }
        val url = url.value?.trim() ?: return
        if (!UrlUtils.isValidUrl(url, true)) {
            return
        }
        // Read once here, so the coroutine below branches on this snapshot even if the state
        // changes while it is queued.
        val bookmarkState = bookmarkState.value
        if (bookmarkState is Idle) {
            return
        }
        if (saveStarted) {
            return
        }
        saveStarted = true
        viewModelScope.launch {
            when (bookmarkState) {
                is NewBookmark -> {
                    database.createPost(title, url, null, null)
                }
                is EditBookmark -> {
                    // Keeps id, order and icons from the stored entry; only title and url
                    // change.
                    val oldEntry = bookmarkState.entry
                    val newEntry =
                        BookmarkEntry(
                            oldEntry.id,
                            title,
                            url,
                            oldEntry.order,
                            oldEntry.favicon,
                            oldEntry.icon
                        )
                    database.updatePost(newEntry)
                }
                else -> {}
            }
            closeEvents.emitWrapped(Unit)
        }
    }
}
