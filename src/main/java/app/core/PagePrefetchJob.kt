/*
 * Positions a PageCursor at an absolute offset within page `index`. It reuses the cursor's current
 * page when that page has the same index, and otherwise loads the page from the cursor's source.
 * An offset that falls before the page start moves to the previous page instead.
 */
package app.core

class PagePrefetchJob(
    private val index: Int,
    private val cursor: PageCursor,
    private val offset: Int,
) {
    suspend fun run() {
        // Out-of-range indices leave the cursor untouched.
        if (index < 0 || index >= cursor.source.pageCount()) return
        var page: PageCursor.Page? = cursor.currentPage
        if (page == null || page.index != index) {
            page = PageCursor.Page.load(index, 0, cursor.source)
        }
        // Offset relative to the page start: offset 120 on a page starting at 100 gives 20.
        val positionInPage = offset - page.startOffset
        if (positionInPage >= 0) {
            page.content.moveTo(positionInPage)
            cursor.currentPage = page
        } else if (index != 0) {
            // The negative position, shifted down by one, is handed to the load of the preceding
            // page.
            cursor.currentPage = PageCursor.Page.load(index - 1, positionInPage - 1, cursor.source)
        } else {
            // offset lies before the first page: stay on the current one
            IndexOutOfBoundsException()
            cursor.currentPage = page
        }
    }
}
