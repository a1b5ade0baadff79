/*
 * Backs an open PDF: it connects the reading position, the highlighted page ranges, the speech
 * source and a two-ended text selection. CreatedObserver fills document from the file-control
 * model and then calls onFileLoaded. The doOnCreate blocks read document with requireValue, so
 * they need it to be set first. Reading-tracker changes and seekTo write pageRanges, PagesObserver
 * turns each new list into highlights through buildHighlights, and computeSelection moves one
 * selection end per drag on the model scope.
 */
package eltatro.T2S.file.pdf

import android.app.Application

import eltatro.T2S.file.FileControlModel
import eltatro.android.lifecycle.doOnCreate
import eltatro.android.lifecycle.doOnDestroy

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import lib.Event
import lib.FileModel
import lib.KeyedJobs
import lib.LiveValue
import lib.ModelArguments
import lib.MutableLiveValue
import lib.MutableStateValue
import lib.PageHighlight
import lib.PdfDocument
import lib.ReadingTracker
import lib.Snapshot
import lib.Speaker
import lib.SpeechSource
import lib.SpeechSourceObserver
import lib.TextPage
import lib.charIndexAt
import lib.highlightOf
import lib.highlightsBetween
import lib.isDisposed
import lib.modelScope
import lib.nearestCharIndex
import lib.requireValue
import lib.setEvent
import lib.setSnapshot
import lib.uiScope

class PDFFileModel(
    val application: Application,
    val speaker: Speaker,
    fileControlModel: FileControlModel,
    arguments: ModelArguments
) : FileModel<PdfDocument>(), SpeechSource.Provider {
    /**
     * offset is the character index on the page, and boundary is the index used when building
     * highlight ranges. x and y mark the edge between the characters at offset-1 and offset.
     */
    class TextPosition(val page: PdfDocument.Page, val offset: Int, val boundary: Int, val x: Float, val y: Float) {
        fun pageIndex(): Int = page.pageIndex()
    }

    /**
     * isFoward is true when start comes before end in page-then-offset order, and ranges holds the
     * highlights between the two.
     */
    class SelectionResult(val start: TextPosition, val end: TextPosition, val isFoward: Boolean, val ranges: List<PageHighlight>)

    inner class PlaybackCallback(
        val paragraphs: List<String>
    ) : SpeechSource {
        override fun texts(): List<String> = paragraphs

        /**
         * A seek replaces all page ranges with this single one, so PagesObserver rebuilds the
         * highlights to cover only the new position.
         */
        override fun seekTo(position: SpeechSource.Position) {
            // Stop the current speech before jumping to the new position
            if (isPlaying()) {
                speaker.stop()
            }
            pageRanges.set(listOf(PageRange(position.page, position.start, position.end)))
        }
    }

    /**
     * Keys used here are "hAt" for the timed page highlight and "sHc" for selection updates.
     */
    val jobs = KeyedJobs()
    /**
     * The argument is cast to Number before toLong, so any numeric type is accepted; a missing or
     * non-numeric value throws.
     */
    val fileId: Long = (arguments.get("FileId") as Number).toLong()
    val document = MutableLiveValue<PdfDocument>()
    /**
     * Written by the tracker listener, the init block and seekTo, and read by PagesObserver.
     */
    val pageRanges = MutableLiveValue<List<PageRange>>()
    val highlights = MutableLiveValue<Snapshot<List<PageHighlight>>>()
    val selection = MutableStateValue<SelectionResult>()
    /**
     * A whole-page highlight that is shown for a moment; scheduleHighlightClear sets it back to
     * null.
     */
    val highlight = MutableStateValue<PageHighlight?>()

    sealed class RenderState {
        class Idle : RenderState()
        class Loading : RenderState()
        class Ready(val page: PdfDocument.Page) : RenderState()
        class Failed(val error: Throwable) : RenderState()
        class Progress(val current: Int, val total: Int) : RenderState()
    }

    val renderState = MutableLiveValue<Event<RenderState>>()

    val currentPage = MutableStateValue<PdfDocument.Page>()

    override fun documentData(): LiveValue<PdfDocument> = document

    val callbackSource = MutableLiveValue<SpeechSource>()

    override fun speechSource(): LiveValue<SpeechSource> = callbackSource

    val loadState = MutableLiveValue<Event<Unit>>()

    init {
        // Registers a tracker listener that lives until the owner lifecycle is destroyed, then
        // seeds pageRanges from the saved position.
        doOnCreate(modelLifecycle) {
            val pdf = requireValue(document)
            val tracker = pdf.readingTracker
            val highlightListener = HighlightListener()
            tracker.listeners.add(highlightListener)
            doOnDestroy(ownerLifecycle()) { tracker.listeners.remove(highlightListener) }
            val position = pdf.position
            // The first range covers five characters from the saved offset, so offset 120 on page
            // 3 gives page 3, 120 to 125.
            pageRanges.set(listOf(PageRange(position.page, position.offset, position.offset + 5)))
        }
        doOnCreate(modelLifecycle) {
            val pdf = requireValue(document)
            // Observers are registered only while the model is not disposed.
            if (!isDisposed(this)) {
                PagesObserver(pageRanges, this, this, pageRanges, this, pdf).also {
                    modelLifecycle.addObserver(it)
                    pageRanges.observe(it)
                }
            }
        }

        setEvent(renderState, RenderState.Idle())

        doOnCreate(modelLifecycle) {
            val script = requireValue(document).speechScript
            if (!isDisposed(this)) {
                SpeechSourceObserver(script, this, this, script, this).also {
                    script.observe(it)
                    modelLifecycle.addObserver(it.lifecycleObserver)
                }
            }
        }
        onModelCreated()
        val currentFile = fileControlModel.currentFile
        if (!isDisposed(this)) {
            // This model serves as both lifecycle holders, so the current file is tracked for as
            // long as the model is.
            CreatedObserver(currentFile, this, this, currentFile, this).also {
                modelLifecycle.addObserver(it)
                currentFile.observe(it)
            }
        }
    }

    inner class HighlightListener : ReadingTracker.Listener {
        override fun onRangesChanged(ranges: List<ReadingTracker.Range>) {
            pageRanges.set(ranges.map { PageRange(it.page, it.start, it.end) })
        }
    }

    class PageRange(val pageIndex: Int, val startOffset: Int, val endOffset: Int)

    /**
     * Pages are loaded and awaited one range at a time in list order, and the snapshot is
     * published once at the end; an empty list publishes an empty snapshot.
     */
    suspend fun buildHighlights(document: PdfDocument, ranges: List<PageRange>) {
        val target = highlights
        val pageHighlights = ranges.map {
            highlightOf(document.loadPage(it.pageIndex).await(), it.startOffset, it.endOffset)
        }
        setSnapshot(target, pageHighlights)
    }

    // null when both positions are the same
    fun isBefore(r1: Int, r2: Int, r1l: Int, r2l: Int): Boolean? {
        // Positions are compared page first, then offset: (2,10) vs (3,0) gives true, (2,10) vs
        // (2,4) gives false.
        if (r1 == r1l) {
            if (r2 == r2l) {
                return null
            } else {
                return r2 < r2l
            }
        } else {
            return r1 < r1l
        }
    }

    /**
     * True when the point (pageIndex, offset) comes before position.
     */
    fun isBeforePosition(pageIndex: Int, offset: Int, position: TextPosition): Boolean? =
        isBefore(pageIndex, offset, position.pageIndex(), position.offset)

    /**
     * True when position comes before the point (pageIndex, offset).
     */
    fun isPositionBefore(position: TextPosition, pageIndex: Int, offset: Int): Boolean? =
        isBefore(position.pageIndex(), position.offset, pageIndex, offset)

    /**
     * The last qualifying word in page order wins, meaning the last word whose center is above top
     * and whose left edge is left of left. The result is one past charIndexAt, and it is null when
     * no word qualifies.
     */
    fun locateWordBefore(page: PdfDocument.Page, left: Float, top: Float): Int? {
        var nearestWordBefore: TextPage.Word? = null
        for (word in page.words())
        {
            if (word.bounds.centerY()<top && word.bounds.left<left)
            {
                nearestWordBefore=word
            }
        }
        nearestWordBefore?:return null
        return charIndexAt(page, nearestWordBefore, left, top)+1
    }

    /**
     * A word still counts as reaching a point that lies up to half its height below its bottom
     * edge.
     */
    private fun TextPage.Word.extendAfter() = bounds.height() / 2f + bounds.bottom

    /**
     * Scanning in reverse and overwriting leaves the first qualifying word in page order. Unlike
     * locateWordBefore, nothing is added to charIndexAt.
     */
    fun locateWordAfter(page: PdfDocument.Page, left: Float, top: Float): Int? {
        var nearestWordAfter: TextPage.Word? = null
        for (word in page.words().asReversed())
        {
            if (word.extendAfter()>top && word.bounds.right>left)
            {
                nearestWordAfter=word
            }
        }
        return charIndexAt(page, nearestWordAfter?:return null, left, top)
    }

    fun scheduleHighlightClear(page: PdfDocument.Page) {
        val scope = uiScope(this)
        // Cancelling the earlier job restarts the three-second timer, so an older job can't clear
        // a newer highlight.
        jobs.running["hAt"]?.cancel()
        jobs.running["hAt"] = scope.launch {
            highlight.set(PageHighlight(page, page.words().map { it.bounds }))
            delay(3000L)
            highlight.set(null)
        }
    }

    fun computeSelection(forward: Boolean, pageIndex: Int, left: Float, top: Float) {
        // left and top are fractions of the page size. On a 600-wide page, left 0.5 gives x 300
        // and left 1.2 is clamped to 600.
        jobs.launch("sHc", modelScope(this)) {
            // The update is dropped without change when there is no selection, no word is found,
            // or the new point equals the anchor.
            val current = selection.value ?: return@launch
            val pdf = requireValue(document)
            val page = pdf.loadPage(pageIndex).await()
            val x = (page.width * left).coerceIn(0f, page.width)
            val y = (page.height * top).coerceIn(0f, page.height)
            // When the drag agrees with the current orientation, the word after the point is used;
            // otherwise the word before it.
            var offset = (if (forward == current.isFoward) {
                locateWordAfter(page, x, y)
            } else {
                locateWordBefore(page, x, y)
            }) ?: return@launch
            // The selection end that stays in place
            var anchor = if (forward) current.end else current.start
            var isForward = (if (forward) {
                isBeforePosition(pageIndex, offset, anchor)
            } else {
                isPositionBefore(anchor, pageIndex, offset)
            }) ?: return@launch
            // The orientation flipped, so the offset is found again with the other locator. If
            // that flips the result back, nearestCharIndex settles it.
            if (current.isFoward != isForward) {
                offset = (if (forward == isForward) {
                    locateWordAfter(page, x, y)
                } else {
                    locateWordBefore(page, x, y)
                }) ?: return@launch
                val recheck = (if (forward) {
                    isBeforePosition(pageIndex, offset, anchor)
                } else {
                    isPositionBefore(anchor, pageIndex, offset)
                }) ?: return@launch
                if (isForward != recheck) {
                    offset = nearestCharIndex(page, x, y, 0f) ?: return@launch
                    isForward = (if (forward) {
                        isBeforePosition(pageIndex, offset, anchor)
                    } else {
                        isPositionBefore(anchor, pageIndex, offset)
                    }) ?: return@launch
                }
            }
            // x and y take the character edge that faces the anchor: the left edge of offset, or
            // the right edge of offset-1.
            val moved = if (forward) {
                TextPosition(page, offset, offset,
                    if (isForward) page.charLeft(offset) else page.charRight(offset - 1),
                    if (isForward) page.charY(offset) else page.charY(offset - 1))
            } else {
                TextPosition(page, offset, offset,
                    if (isForward) page.charRight(offset - 1) else page.charLeft(offset),
                    if (isForward) page.charY(offset - 1) else page.charY(offset))
            }
            if (current.isFoward != isForward) {
                // The direction flipped: snap the anchor to the nearest non-blank character
                var boundary = 1
                // For text "ab  cd" with anchor offset 4, the scan passes indices 3 and 2 (spaces)
                // and stops at 'b', which gives boundary 2.
                if (forward == isForward) {
                    if (anchor.offset > 0) {
                        val text = anchor.page.text
                        var index = anchor.offset - 1
                        while (index >= 0 && text[index] <= ' ') {
                            index--
                        }
                        boundary = (if (index >= 0) index else 0) + 1
                    }
                } else {
                    // With the same text and anchor offset 2, the scan skips indices 2 and 3 and
                    // stops at 'c', giving boundary 4. An offset at or past the end gives
                    // lastIndex.
                    val text = anchor.page.text
                    boundary = if (anchor.offset < text.length) {
                        var index = anchor.offset
                        while (index <= text.lastIndex && text[index] <= ' ') {
                            index++
                        }
                        if (index <= text.lastIndex) index else text.lastIndex
                    } else {
                        text.lastIndex
                    }
                }
                val anchorPage = anchor.page
                anchor = TextPosition(anchorPage, anchor.offset, boundary,
                    if (forward == isForward) anchorPage.charRight(boundary - 1) else anchorPage.charLeft(boundary),
                    if (forward == isForward) anchorPage.charY(boundary - 1) else anchorPage.charY(boundary))
            }
            val target = selection
            val start = if (forward) moved else anchor
            val end = if (forward) anchor else moved
            // The earlier position is always passed first to highlightsBetween.
            val ranges = if (forward == isForward) {
                highlightsBetween(pdf, moved.pageIndex(), moved.boundary, anchor.pageIndex(), anchor.boundary)
            } else {
                highlightsBetween(pdf, anchor.pageIndex(), anchor.boundary, moved.pageIndex(), moved.boundary)
            }
            target.set(SelectionResult(start, end, isForward, ranges))
        }
    }
}
