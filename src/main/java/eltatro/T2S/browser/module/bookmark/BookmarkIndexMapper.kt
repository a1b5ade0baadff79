package eltatro.T2S.browser.module.bookmark

import common.Bookmark
import common.BookmarkController
import l.dy

// Loads all bookmarks and maps each bookmark id to its position in the list.
internal object BookmarkIndexMapper : (BookmarkController.Session) -> Pair<List<Bookmark>, dy<Int>> {

    override fun invoke(session: BookmarkController.Session): Pair<List<Bookmark>, dy<Int>> {
        val entries = session.dao.getAll()
        // Sized to the number of entries, since every id gets exactly one position.
        val positionById = dy<Int>(entries.size)
        entries.forEachIndexed { index, bookmark ->
            positionById.I(bookmark.id, index)
        }
        return entries to positionById
    }

}
