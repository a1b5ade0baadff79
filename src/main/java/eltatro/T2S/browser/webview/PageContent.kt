/*
 * Holds a page's spoken text and, for each run of it, the id of the element it came from, so that
 * a spoken range can become a highlight request on that element.
 */
package eltatro.T2S.browser.webview

/**
 * The text of a page as it is read aloud, and for each piece of it the page element (its data-t2s
 * id, set by browser.js) the piece came from.
 */
class PageContent(val text: String, val pieces: List<Piece>) {
    class Piece(val nodeId: String, val start: Int, val end: Int)

    /**
     * The request that selects text[start, end) in the page, within the piece holding start; null
     * when no piece holds it.
     */
    fun createHighlight(start: Int, end: Int): TvRequest? {
        /**
         * Only the piece holding start is used, and a range that crosses into the next piece is
         * cut at this piece's end. For example, piece (b, 6, 12) with start 7 and end 20 gives
         * stop 12 and TvRequest(b, 1, text[7,12), 5).
         */
        val piece = pieces.firstOrNull { start >= it.start && start < it.end } ?: return null
        val stop = minOf(end, piece.end)
        return TvRequest(piece.nodeId, start - piece.start, text.substring(start, stop), stop - start)
    }
}

/**
 * Arguments of T2S.hastv: the element id, the index of the spoken text in the element's text, the
 * text and its length.
 */
class TvRequest(val nodeId: String, val index: Int, val text: String, val offset: Int)
