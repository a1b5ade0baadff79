/*
 * Reloads the view model's bookmarks by reading drafts from its database and storing the unwrapped
 * result in the bookmarks state value.
 */
package app.core

import eltatro.T2S.browser.bookmark.BookmarksManagerVMImpl
import kotlinx.coroutines.CoroutineScope

internal class BookmarksReloadCoroutine(
    private val viewModel: BookmarksManagerVMImpl
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If getOrThrow throws, bookmarks keep their old value.
        viewModel.bookmarks.value = viewModel.database.getDrafts().getOrThrow()
    }
}
