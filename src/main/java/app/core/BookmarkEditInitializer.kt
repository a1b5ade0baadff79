/*
 * Sets up the bookmark edit view model from the "id" navigation argument, as a new bookmark or as
 * an edit of a stored post. Stored title and url are copied in only when the view model lacks
 * them, and observers are then attached so later title and url changes update saveEnabled and
 * busy.
 */
package app.core

import androidx.lifecycle.SavedStateHandle
import eltatro.T2S.browser.bookmark.BookmarkEditVMImpl

class BookmarkEditInitializer(
    private val viewModel: BookmarkEditVMImpl,
    private val navArgs: SavedStateHandle
) {

    suspend fun create() {
        // Keep saved fields
        val savedTitle = viewModel.title.value
        val savedUrl = viewModel.url.value

        // Load favorite
        val favId = navArgs.get<Long>("id")
        if (favId == null) {
            // Without an id, both title and url must already be set, or creation fails with
            // IllegalArgumentException.
            if (savedTitle == null || savedUrl == null) throw IllegalArgumentException()
            viewModel.bookmarkState.value= BookmarkState.NewBookmark()
        } else {
            val fav = viewModel.database.getPostById(favId).getOrThrow()
            if (fav != null) {
                if (savedTitle == null || savedUrl == null) {
                    viewModel.title.value =fav.title
                    viewModel.url.value =fav.url
                }
                viewModel.bookmarkState.value= BookmarkState.EditBookmark(fav)
            } else {
                // An id with no matching post closes the screen.
                viewModel.close()
            }
        }

        // Setup observers
        viewModel.title.observeForever(TitleEmptyObserver(viewModel)::invoke)
        viewModel.url.observeForever(UrlBlankObserver(viewModel)::invoke)
    }

}
