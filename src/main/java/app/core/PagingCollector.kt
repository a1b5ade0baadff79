/*
 * Finds the next page after the cursor's page. It moves through later sections until one yields a
 * page or the source runs out, then sends that page tagged with its section number.
 */
package app.core

import kotlinx.coroutines.channels.Channel

internal suspend fun PaginationCursor.collectPages(
    paginationController: PaginationController,
    requestCount: Int,
    paragraphFlow: Channel<PaginationController.ParagraphInfo?>
) {
    var i = pageNum + 1
    var pageFactory = PaginationFactory.load(paginationController.pageSource, i, 0)

    var page: PaginationBlock?

    while (true) {
        val result = pageFactory.next()
        page = result.value
        if (page == null && ++i < paginationController.pageSource.count) {
            pageFactory = PaginationFactory.load(
                paginationController.pageSource,
                i,
                0
            )
        } else {
            break
        }
    }

    // Store the cursor only if the request count still matches the controller's.
    if (requestCount == paginationController.requestCount) {
        paginationController.cursor = pageFactory
    }
    // Null is sent when no later section yields a page.
    paragraphFlow.trySend(page?.let {
        it.attach(PaginationController.ParagraphInfo(pageFactory.pageNum, it.info))
    })
}
