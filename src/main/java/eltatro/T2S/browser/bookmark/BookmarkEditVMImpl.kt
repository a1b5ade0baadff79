package eltatro.T2S.browser.bookmark

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import common.BaseViewModel
import app.core.BookmarkEditInitializer
import common.BookmarkEditVM
import app.core.BookmarkEntry
import common.BookmarkState
import common.ConsumableSource
import common.EditBookmark
import common.Idle
import common.NewBookmark
import app.core.ObservableState
import app.core.PostRepository
import app.core.ValueHolder4
import common.ViewModelContext
import common.emit
import common.isValidUrl
import eltatro.android.lifecycle.isStarted
import kotlinx.coroutines.launch

/**
 * Edits or creates one bookmark; title and url live in the SavedStateHandle so typed text survives
 * process death.
 */
class BookmarkEditVMImpl(savedStateHandle: SavedStateHandle, context: ViewModelContext) :
    BaseViewModel(context),
    BookmarkEditVM {

    private val database: PostRepository = services.bookmarkRepository()

    override val title = savedStateHandle.getLiveData<String?>("title")

    override val url = savedStateHandle.getLiveData<String?>("url")

    override val saveEnabled = ValueHolder4<Boolean>(false)

    override val busy = ValueHolder4<Boolean>(false)

    private val bookmarkState = ValueHolder4<BookmarkState>(Idle())

    init {
        val urlLastValue = url.value
        viewModelScope.launch {
            BookmarkEditInitializer(this@BookmarkEditVMImpl, savedStateHandle)
        }
    }

    override val closeEvents = ObservableState<ConsumableSource<Unit>>()

    private var saveStarted = false

    init {
        onCreated()
    }

    override fun close() {
        closeEvents.emit(Unit)
    }

    /**
     * Silently ignores the call unless the screen is started, the title is non-blank, the trimmed
     * url is valid, the state has left Idle and no save has begun.
     */
    override fun save() {
        if (!isStarted(lifecycle)) {
            return
        }
        val title = title.value ?: return
        if (title.isBlank()) {
            return
        }
        val url = url.value?.trim() ?: return
        if (!url.isValidUrl(true)) {
            return
        }
        val bookmarkState = bookmarkState.value
        if (bookmarkState is Idle) {
            return
        }
        // saveStarted is never reset, so a second tap cannot create a duplicate post; the view
        // model is single-use after a save.
        if (saveStarted) {
            return
        }
        // Set before launching so a repeated call in the same frame already sees it.
        saveStarted = true
        viewModelScope.launch {
            when (bookmarkState) {
                is NewBookmark -> {
                    database.createPost(title, url, null, null)
                }
                is EditBookmark -> {
                    // Keeps id, folder and favicon from the stored entry; only title and url
                    // change.
                    val oldEntry = bookmarkState.entry
                    val newEntry =
                        BookmarkEntry(
                            oldEntry.id,
                            title,
                            url,
                            oldEntry.folder,
                            oldEntry.favicon,
                            oldEntry.faviconUrl
                        )
                    database.updatePost(newEntry)
                }
                else -> {}
            }
            // Closes only after the repository call returns, in both the create and edit cases.
            closeEvents.emit(Unit)
        }
    }
}
