package app.core

import android.net.Uri
import eltatro.T2S.browser.model.Tab
import java.util.concurrent.CancellationException

/*
 * Saves the tab's current page as a post, or removes the post when one already exists
 * for the page's url, and reports the outcome as a page event.
 */
class TabFaviconLoader(
    val tab: Tab,
    val presenter: BrowserTabViewModel2
) {

    suspend fun load() {
        val uiState = tab.uiState
        val url = uiState.url.value
        val rawTitle = uiState.title.value
        // Falls back to the url's host, or "?" when the host can't be read.
        val title = (if (StringUtils.isBlank(rawTitle)) {
            runCatching { Uri.parse(url).host }.getOrNull() ?: "?"
        } else rawTitle) as String

        val icon = uiState.favicon.value
        // This is null when the tab has no browser view, and it is passed to createPost as is.
        val cacheKey = tab.browserView?.loadHomepage()

        // Catches everything except CancellationException, so a failed lookup, create or delete
        // becomes one Reset event while coroutine cancellation still propagates.
        val result = try {
            val repo = presenter.browserModel.postRepository
            // getOrThrow sends a failed lookup to the failure path instead of treating it as "no
            // post", which would create a duplicate.
            val existing = repo.getPostByKey(url).getOrThrow()
            Result.success(
                if (existing == null) {
                    PostAdded(repo.createPost(title, url, icon, cacheKey).getOrThrow())
                } else {
                    repo.deletePost(existing)
                    PostRemoved(existing)
                }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        result.onSuccess {
            when (it) {
                is PostAdded -> presenter.navEvents.emitWrapped(
                    BrowserTabViewModel2.PageEvent.Navigate(it.post)
                )
                is PostRemoved -> presenter.navEvents.emitWrapped(BrowserTabViewModel2.PageEvent.Idle())
            }
        }
        // Each call emits exactly one event: Navigate or Idle on success, Reset on failure.
        if (result.exceptionOrNull() != null) {
            presenter.navEvents.emitWrapped(BrowserTabViewModel2.PageEvent.Reset())
        }
    }
}
