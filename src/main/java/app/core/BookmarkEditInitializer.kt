package app.core

import eltatro.T2S.browser.bookmark.BookmarkEditVMImpl

class BookmarkEditInitializer(
    private val viewModel: BookmarkEditVMImpl,
    private val navArgs: NavArgs
) {

    suspend fun create() {
        // Keep saved fields
        val savedTitle = viewModel.titleInput.value
        val savedUrl = viewModel.urlInput.value

        // Load favorite
        val favId = (navArgs["id"] as Long?)
        if (favId == null) {
            // A new bookmark needs both title and url already supplied; otherwise creation fails.
            if (savedTitle == null || savedUrl == null) throw IllegalArgumentException()
            viewModel.bookmarkState.value= BookmarkState.New()
        } else {
            val fav = viewModel.database.getPostById(favId).getOrThrow()
            if (fav != null) {
                if (savedTitle == null || savedUrl == null) {
                    viewModel.titleInput.value =fav.title
                    viewModel.urlInput.value =fav.url
                }
                viewModel.bookmarkState.value= BookmarkState.Loaded(fav)
            } else {
                // The id points to no stored bookmark, so the editor closes.
                viewModel.close()
            }
        }

        // Setup observers
        viewModel.titleInput.observeForever(TitleEmptyObserver(viewModel))
        viewModel.urlInput.observeForever(UrlBlankObserver(viewModel))

        viewModel.start()
    }

}
