/*
 * Serves EpubBook pages as an ItemProvider: getPage starts source.loadPage and wraps its channel,
 * so readTitle suspends until loading ends and yields null if it failed.
 */
package app.core

class PageLoader2(
    private val source: EpubBook,
) : ItemProvider {
    class PageHandle(
        private val channel: ResultChannel<Result<PageTitle>>,
    ) {
        suspend fun readTitle(): String? = channel.await().getOrNull()?.title
    }

    override fun getPage(index: Int): PageHandle = PageHandle(source.loadPage(index))

    override fun getPageCount(): Int = source.pageCount
}
