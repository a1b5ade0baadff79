/*
 * A TextScanner over a page's text that reports the range the player has reached. The url is kept
 * in the scanner's properties, and seek and state copying are exposed under their own names. Each
 * range change clears the cached selection, records the pending range and sends the new request to
 * every listener.
 */
package app.core

import eltatro.T2S.browser.webview.PageContent
import eltatro.T2S.browser.webview.TvRequest

/**
 * A page's text as the player speaks it, sentence by sentence; each spoken range is turned into
 * the request that selects it in the page, which the listeners get.
 */
class SpeechData(val text: PageContent, val url: String) : TextScanner() {
    fun interface Listener {
        fun onDisplayInfo(info: TvRequest?)
    }

    /**
     * Kept in insertion order with no duplicates, so a listener added twice is called once, in the
     * order it was first added.
     */
    val listeners = LinkedHashSet<Listener>()

    /**
     * The selection of the range spoken last, made once and kept until the next range.
     */
    var displayInfo: TvRequest? = null

    /**
     * The range spoken last, until its selection is made.
     */
    var pendingRange: IntRange? = null

    init {
        properties["url"] = url
    }

    override fun getSequence(): CharSequence = text.text

    fun createHighlight(start: Int, end: Int): TvRequest? = text.createHighlight(start, end)

    /**
     * Starts reading where the other data stood.
     */
    fun restoreFrom(other: SpeechData) = copyStateFrom(other)

    fun selectAt(position: Int) = seek(position)

    override fun onRangeChanged(start: Int, end: Int) {
        // The old selection is cleared here and is not replaced in this method; displayInfo stays
        // null until other code stores the selection for the pending range.
        displayInfo = null
        pendingRange = start until end
        val info = createHighlight(start, end)
        // Loops over a copy, so a listener may add or remove listeners during the call without a
        // ConcurrentModificationException.
        listeners.toList().forEach { it.onDisplayInfo(info) }
    }
}
