/*
 * Serves sentences of a paged document in reading order and loads the neighbouring page once the
 * current one runs out. A PageCursor pairs a page index with that page's PageText and delegates
 * every SpeechSource call to it. PageLoader holds one cursor at a time and swaps it when reading
 * crosses a page boundary. Pages load in coroutines on the given scope, and results come back
 * through a PendingResult that is resolved either at once or later. Calls made before the first
 * page has loaded are queued and replayed in order once it is ready.
 */
package app.core

import app.core.Reader.Page
import eltatro.T2S.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Loads pages on demand and hands out their sentences one at a time.
 * Requests made before the first page is loaded are queued and run once it is ready.
 */
class PageLoader(
    pageSource: PageLoader2,
    private val scope: CoroutineScope,
    index: Int,
    initIndex: Int,
) {
    /**
     * Its count serves as the total number of pages for the bounds checks.
     */
    private val pageSource: ItemProvider = pageSource
    /**
     * Stays null until the initial load completes. Each getter checks it to decide whether to
     * queue its request.
     */
    private var cursor: PageCursor? = null
    /**
     * Incremented by each load that crosses a page boundary. A load installs its cursor only if no
     * later load has started in the meantime.
     */
    private var requestCount: Int = 0

    /**
     * Each entry calls the requesting method again and forwards that result into the PendingResult
     * the caller already holds.
     */
    private var pendingRequests = arrayListOf<() -> Unit>()

    init {
        // The cursor is assigned before the queue is replayed, so the replayed calls find it set
        // and don't queue themselves again.
        scope.launch {
            cursor = PageCursor.load(pageSource, index, initIndex)

            // handle requests
            pendingRequests.forEach { it() }
            pendingRequests.clear()
        }
    }

    /*
     * A result of null means there is no page in that direction.
     */

    fun getCurrentPage(): PendingResult<SpeechSource.Sentence<Page>?> {
        val cursor = cursor
        if (cursor == null) {
            val result = PendingResult<SpeechSource.Sentence<Page>?>()
            pendingRequests.add { getCurrentPage().then { result.resolve(it) } }
            return result
        }
        // The sentence's own extra is wrapped together with the cursor's page index into a Page.
        val sentence = (cursor.current() as SentenceStep<ParagraphInfo>).sentence
        if (sentence != null) {
            val result = PendingResult<SpeechSource.Sentence<Page>?>()
            result.resolve(sentence.withExtra(Page(cursor.index, sentence.extra)))
            return result
        }
        // When there is no current sentence, this falls back to moving forward, which can load the
        // next page.
        return getNextPage()
    }

    fun getNextPage(): PendingResult<SpeechSource.Sentence<Page>?> {
        val result = PendingResult<SpeechSource.Sentence<Page>?>()
        val cursor = cursor
        if (cursor == null) {
            pendingRequests.add { getNextPage().then { result.resolve(it) } }
            return result
        }
        val sentence = (cursor.next() as SentenceStep<ParagraphInfo>).sentence
        if (sentence != null) {
            result.resolve(sentence.withExtra(Page(cursor.index, sentence.extra)))
            return result
        }

        // On the last page the result is null and no load is started.
        if (cursor.index + 1 >= pageSource.count) {
            result.resolve(null)
            return result
        }

        // For example, two boundary crossings in a row get ids 1 and 2. When load 1 finishes,
        // requestCount is already 2, so it returns without setting the cursor and its result is
        // never resolved.
        val requestId = ++requestCount
        scope.launch {
            // The next page is computed from the cursor captured when the call was made and opens
            // at position 0.
            val nextCursor = PageCursor.load(pageSource, cursor.index + 1, 0)
            // A newer request has replaced this one.
            if (requestId != requestCount) return@launch
            this@PageLoader.cursor = nextCursor
            val first = (nextCursor.next() as SentenceStep<ParagraphInfo>).sentence
            // The result is null if the new page yields no sentence.
            result.resolve(first?.withExtra(Page(nextCursor.index, first.extra)))
        }
        return result
    }

    fun getPreviousPage(): PendingResult<SpeechSource.Sentence<Page>?> {
        val result = PendingResult<SpeechSource.Sentence<Page>?>()
        val cursor = cursor
        if (cursor == null) {
            pendingRequests.add { getPreviousPage().then { result.resolve(it) } }
            return result
        }
        val sentence = (cursor.previous() as SentenceStep<ParagraphInfo>).sentence
        if (sentence != null) {
            result.resolve(sentence.withExtra(Page(cursor.index, sentence.extra)))
            return result
        }

        // On the first page the result is null and no load is started.
        if (cursor.index - 1 < 0) {
            result.resolve(null)
            return result
        }

        val requestId = ++requestCount
        scope.launch {
            // -1 places the position at the end of the page.
            val previousCursor = PageCursor.load(pageSource, cursor.index - 1, -1)
            // A newer request has replaced this one.
            if (requestId != requestCount) return@launch
            this@PageLoader.cursor = previousCursor
            // Because the cursor was loaded at the end of the page, previous() yields that page's
            // last sentence.
            val last = (previousCursor.previous() as SentenceStep<ParagraphInfo>).sentence
            result.resolve(last?.withExtra(Page(previousCursor.index, last.extra)))
        }
        return result
    }

    /**
     * Adds a page index to a PageText and forwards every SpeechSource member to it unchanged.
     */
    class PageCursor(
        val index: Int,
        val pageText: PageText,
    ) : SpeechSource<ParagraphInfo> {

        override fun prepare(player: Player) = pageText.prepare(player)

        override fun release() = pageText.release()

        override fun markDone(sentence: SpeechSource.Sentence<ParagraphInfo>) = pageText.markDone(sentence)

        override fun current() = pageText.current()

        override fun onProgress(text: CharSequence, start: Int, end: Int, extra: ParagraphInfo) {
            pageText.onProgress(text, start, end, extra)
        }

        override fun next() = pageText.next()

        override fun previous() = pageText.previous()

        override fun reset() = pageText.reset()

        companion object PageFactory {

            /**
             * Loads the page at [index] and moves to [initIndex]; a negative value counts from the end of the text.
             */
            suspend fun load(
                pageSource: ItemProvider,
                index: Int,
                initIndex: Int,
            ): PageCursor {
                // When a page's text reads as null, it is replaced by an error message naming its
                // 1-based page number, so reading can continue past it.
                val text = pageSource.getItem(index).readText()
                val pageText: PageText
                if (text != null) {
                    pageText = PageText(text)
                    when {
                        // Negative positions count from the end. With a length of 100, -1 seeks to
                        // 100 (the end) and -2 seeks to 99.
                        initIndex < 0 -> pageText.seek(pageText.text.length + initIndex + 1)
                        else -> pageText.seek(initIndex)
                    }
                } else {
                    pageText = PageText(app.core.application.getString(R.string.file_epub_parse_page_failed, index + 1))
                    // For the error text, only a negative initIndex moves the position, and it
                    // moves it to the end. A non-negative initIndex is not applied.
                    if (initIndex < 0) {
                        pageText.seek(pageText.text.length)
                    }
                }
                return PageCursor(index, pageText)
            }
        }
    }
}
