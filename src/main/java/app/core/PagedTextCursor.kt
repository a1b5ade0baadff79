/*
 * Walks through text segments across the pages of an item source and hands out TextCursor
 * positions as DeferredResults. Each page's text is wrapped in a TextBreakIterator built by load,
 * which trims the page start and may append the first sentence of the next page. While current is
 * null, current2, next2 and previous2 queue their requests in pending. After that they answer from
 * the iterator, or launch a fetcher for the neighbouring page when the iterator runs out.
 */
package app.core

import kotlinx.coroutines.launch

class PagedTextCursor(
    val provider: ItemSource,
    targetTokenIndex: Int,
    backtrackCount: Int,
    val scope: CoroutineScopeImpl
) {

    /**
     * start and end come from the iterator's page index and text start. index is the count of
     * characters borrowed from the next page, and length is the size of the segmenter's whole
     * text.
     */
    class CursorPosition(
        val segment: TextBreakIterator,
        val text: RangeTag
    ) : TextCursor.Position {
        override fun getStart(): Int = segment.start

        override fun getEnd(): Int = segment.end

        override fun getLength(): Int = segment.matcher.text.length

        override fun getIndex(): Int = segment.offset

        /**
         * Iterator instances are not compared, only their fields and text. So positions from two
         * separately loaded iterators of the same page and tag are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The exact class is checked, so no subclass instance ever equals a CursorPosition.
            if (other?.javaClass != CursorPosition::class.java) return false
            other as CursorPosition
            if (text != other.text) return false
            return segment.start == other.segment.start
                    && segment.end == other.segment.end
                    && segment.offset == other.segment.offset
                    && segment.matcher.text == other.segment.matcher.text
        }

        /**
         * Uses the same fields as equals, so equal positions always share a hash.
         */
        override fun hashCode(): Int {
            var result = segment.start
            result = 31 * result + segment.end
            result = 31 * result + segment.offset
            result = 31 * result + segment.matcher.text.hashCode()
            result = 31 * result + text.hashCode()
            return result
        }
    }

    /**
     * Forwards all stepping to its TextSegmenter. start holds the page index, end is the offset
     * where the used text begins in the page, and offset is the number of characters taken from
     * the next page.
     */
    class TextBreakIterator(
        val start: Int,
        val end: Int,
        val offset: Int,
        val matcher: TextSegmenter
    ) : SegmentIterator<RangeTag> {

        override fun canHandle(context: SegmentContext): Boolean = true

        override fun release() {
        }

        override fun attach(segment: SegmentIterator.Segment<RangeTag>) {
            matcher.attach(segment)
        }

        override fun current(): SegmentIterator.Step<RangeTag> = matcher.current()

        override fun setText(sequence: CharSequence, from: Int, to: Int, tag: RangeTag) {
            matcher.setText(sequence, from, to, tag)
        }

        override fun next(): SegmentIterator.Step<RangeTag> = matcher.next()

        override fun previous(): SegmentIterator.Step<RangeTag> = matcher.previous()

        override fun reset() {
            matcher.reset()
        }

        companion object {
            val splitter = PageTextSplitter()

            /**
             * Builds the iterator for one page, starting from the text that splitter.findStart
             * leaves after trimming.
             */
            suspend fun load(pageIndex: Int, position: Int, provider: PagedItemSource): TextBreakIterator {
                val pageText = provider.entry(pageIndex).text()
                val textStart = splitter.findStart(provider, pageIndex, pageText)
                var text = pageText.substring(textStart)
                var prefixLength = 0
                val nextIndex = pageIndex + 1
                // A text cut off at the page end is completed from the start of the next page
                if (nextIndex < provider.size() && splitter.isIncomplete(pageText)) {
                    val nextText = provider.entry(nextIndex).text()
                    val boundary = TextScan.indexOf(nextText, 0, nextText.length, SentenceBoundary(0))
                    // The boundary character itself is included. A boundary at index 41 gives end
                    // 42, so 42 characters are appended after a space. If no boundary is found, -1
                    // gives 0 and nothing is appended.
                    val end = if (boundary == -1) 0 else boundary + 1
                    val merged = if (end == 0) {
                        text to 0
                    } else {
                        (text + " " + nextText.substring(0, end)) to end
                    }
                    text = merged.first
                    prefixLength = merged.second
                }
                val matcher = TextSegmenter(text)
                // Negative positions count from the end. For a 120-character text, -1 gives 120
                // and -2 gives 119.
                matcher.setPosition(if (position < 0) text.length + position + 1 else position)
                return TextBreakIterator(pageIndex, textStart, prefixLength, matcher)
            }
        }
    }

    /**
     * Incremented before each page fetch is launched, and the new value is handed to the fetcher.
     */
    var pageIndex: Int = 0
    /**
     * Iterator of the loaded page. While it is null, every stepping request is queued.
     */
    var current: TextBreakIterator? = null
    /**
     * Holds requests made before current exists, as StateListenerAction, PendingNextRequest or
     * PendingPreviousRequest objects.
     */
    var pending = ArrayList<Any>()
    var state: CursorState? = null

    init {
        // Launched once at construction and given the target token index, the backtrack count and
        // this cursor.
        scope.launch(block = PagerScrollCoroutine(targetTokenIndex, this, backtrackCount))
    }

    /**
     * Returns the position at the current segment of this cursor.
     * Before the first page is loaded the request is queued; if the current
     * segment has nothing to report, [next2] is used instead.
     */
    fun current2(): DeferredResult<TextCursor.Position?> {
        val safeCurrent = current
        if (safeCurrent == null) {
            val result = DeferredResult<TextCursor.Position?>()
            pending.add(StateListenerAction(this, result))
            return result
        } else {
            // The step is cast to SegmentStep. A step with a source resolves immediately against
            // the current position, without moving the segmenter.
            val step = safeCurrent.current() as SegmentStep
            val source = step.source
            if (source != null) {
                val result = DeferredResult<TextCursor.Position?>()
                result.complete(source.resolve(CursorPosition(safeCurrent, source.tag as RangeTag)))
                return result
            }
            return next2()
        }
    }

    /**
     * Advances this cursor to the next text segment of the current page.
     * If the page has no more segments, the next page is loaded.
     * The result resolves to null when there is no later page.
     */
    fun next2(): DeferredResult<TextCursor.Position?> {
        val result = DeferredResult<TextCursor.Position?>()
        val safeCurrent = current

        if (safeCurrent == null) {
            pending.add(
                PendingNextRequest(this, result)
            )
            return result
        }

        // The segmenter is advanced first. The page boundary matters only when this step yields no
        // source.
        val step = safeCurrent.next() as SegmentStep
        val source = step.source

        if (source != null) {
            result.complete(
                source.resolve(
                    CursorPosition(safeCurrent, source.tag as RangeTag)
                )
            )
            return result
        }

        // There is no page after this one.
        if (safeCurrent.start + 1 >= provider.size()) {
            result.complete(null)
            return result
        }

        // The index is captured before launch, so the fetcher gets a fixed page value. The same
        // result object goes to the fetcher and back to the caller.
        val pageIdx = ++pageIndex
        scope.launch(block = PagedFetcher(safeCurrent, this, pageIdx, result))

        return result
    }

    /**
     * Steps the segmenter backward. On reaching the start of a page, it launches
     * PreviousPagedFetcher for the neighbouring page. It resolves to null on page 0.
     */
    fun previous2(): DeferredResult<TextCursor.Position?> {
        val result = DeferredResult<TextCursor.Position?>()
        val safeCurrent = current

        if (safeCurrent == null) {
            pending.add(
                PendingPreviousRequest(this, result)
            )
            return result
        }

        val step = safeCurrent.previous() as SegmentStep
        val source = step.source

        if (source != null) {
            result.complete(
                source.resolve(
                    CursorPosition(safeCurrent, source.tag as RangeTag)
                )
            )
            return result
        }

        // There is no page before this one.
        if (safeCurrent.start - 1 < 0) {
            result.complete(null)
            return result
        }

        val pageIdx = ++pageIndex
        scope.launch(block = PreviousPagedFetcher(safeCurrent, this, pageIdx, result))

        return result

    }

}
