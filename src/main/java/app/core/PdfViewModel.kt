/*
 * Backs a PDF viewing screen by reading the file id, scale and rearrange flag from saved state,
 * holding page, search and hint values in observable holders, and registering observers with the
 * lifecycle. Text ranges and search results become PagePosition lists in pageRects.
 * mapRectsToPages turns such a list into highlights posted on searchEvents. scheduleHintRemoval
 * shows a page's segment bounds on hintEvents for three seconds. The companion helpers find the
 * text segment before or after a point and turn it into a page index through pageIndexOf.
 */
package app.core

import android.app.Application
import eltatro.T2S.file.FileControlModel
import eltatro.T2S.file.pdf.FileAvailableObserver
import eltatro.android.lifecycle.addObserverWrapper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PdfViewModel(
    application: Application,
    fileControl: PlayerController,
    fileModel: FileControlModel,
    savedState: ParcelableContract,
) : BaseScreen<PdfDocument>(), SearchListener.Host {
    val app: Application = application
    val fileControl: Player = fileControl
    val scratchRegistry = ScratchRegistry()
    /**
     * A missing or non-numeric "FileId" entry makes this cast throw, so the view model cannot be
     * built without it.
     */
    val fileId: Long = (savedState.get<Any?>("FileId") as Number).toLong()
    val pageState = ObservableState<PdfDocument>()
    val pageRects = ObservableState<List<PagePosition>>()

    /**
     * Initializers and init blocks run top to bottom, so when this observer is created pageRects
     * already exists but searchEvents and every later property are still unset.
     */
    init {
        val pageRectsObserver = PageRectsObserver(this)
        lifecycle.addObserverWrapper(pageRectsObserver)
    }

    val searchEvents = ObservableState<ConsumableValue<List<PageHighlight>>>()

    init {
        val searchEventsObserver = SearchEventsObserver(this)
        lifecycle.addObserverWrapper(searchEventsObserver)
    }

    val zoomLimits = ZoomLimits(0.4f, 8f)
    val scale = savedState.getFloat("scale", 1f)
    val spreadState = MutableLiveValue<PageSpread?>()
    val hintEvents = MutableLiveValue<PageHighlight?>()
    val actions = ObservableState<Resource<LoadState>>()

    /**
     * Posts the idle state as the first value of actions, before any loading state.
     */
    init {
        actions.postResource(LoadState.IdleState())
    }

    val scrollRequests = MutableLiveValue<PdfDocument.PageMetrics?>()
    val searchListener = ObservableState<SearchListener>()

    init {
        val searchListenerObserver = SearchListenerObserver(this)
        lifecycle.addObserverWrapper(searchListenerObserver)
    }

    val errors2 = ObservableState<Resource<Unit>>()
    val rearrangeMode = savedState.getBoolean("rearrange", true, null)
    val searchSession = mutableValueOf<Any?>(null)

    /**
     * The page observer is attached only while the view model is not cleared, both as a pageState
     * observer and through its lifecycle hook.
     */
    init {
        if (!isCleared(this@PdfViewModel)) {
            val pageObserver = PageObserver(pageState, this@PdfViewModel, this@PdfViewModel, pageState, this@PdfViewModel)
            pageState.observe(pageObserver)
            lifecycle.addObserver(pageObserver.lifecycleHook)
        }
    }

    val rectRatio = mutableValueOf<PageRectRatio?>(null)

    /**
     * initialize() runs before the file-availability observer is attached, and that observer is
     * skipped if the view model is already cleared.
     */
    init {
        initialize()
        val fileStore = fileModel.fileStore
        if (!isCleared(this@PdfViewModel)) {
            val fileObserver = FileAvailableObserver(fileStore, this@PdfViewModel, this@PdfViewModel, fileStore, this@PdfViewModel)
            lifecycle.addObserver(fileObserver)
            fileStore.observe(fileObserver)
        }
    }

    override fun searchListenerState(): ReadableState<SearchListener> {
        return searchListener
    }

    override fun viewModelFlow(): ReadableState<PdfDocument> {
        return pageState
    }

    fun setPageRectRatio(c: PageRectRatio) {
        rectRatio.setValue(c)
    }

    data class PageRectRatio(
        val left: Float,
        val top: Float,
        val right: Float,
        val bottom: Float
    )

    /**
     * Shows all segment bounds of the page as one highlight on hintEvents, then clears it after
     * 3000 ms. Any earlier job stored under "hAt" is cancelled first, so a second call within
     * three seconds restarts the timer: the cancelled job never reaches its null reset, and the
     * new highlight replaces the old one.
     */
    fun scheduleHintRemoval(metrics: PdfDocument.PageMetrics) {
        val registry = scratchRegistry
        val jobScope = getViewModelScope(this)
        // Replaces any pending hint job
        val previous = registry.jobs["hAt"]
        previous?.cancel(null)
        registry.jobs["hAt"] = jobScope.launch {
            val hints = hintEvents
            val page = metrics
            val segments = page.segments()
            val list = ArrayList<TextRect>(segments.size)
            for (segment in segments) {
                list.add(segment.bounds)
            }
            hints.setValue(PageHighlight(page, list))
            delay(3000L)
            hintEvents.setValue(null)
        }
    }

    sealed class LoadState {
        class IdleState : LoadState()

        class LoadingState(val page: PdfDocument.PageMetrics) : LoadState()

        class LoadedState : LoadState()

        class ErrorState(val error: Throwable) : LoadState()

        class SelectionState(val startPage: Int, val endPage: Int) : LoadState()
    }

    class PageInfo(
        val page: PdfDocument.PageMetrics,
        val index: Int,
        val column: Int,
        val left: Float,
        val top: Float
    ) {
        val pageNumber: Int
            get() {
                val absolutePosition = page
                return absolutePosition.getPageIndex()
            }
    }

    class PageSpread(
        val first: PageInfo,
        val second: PageInfo,
        val isDouble: Boolean,
        val rects: List<PageHighlight>
    )

    class PagePosition(
        val pageIndex: Int,
        val x: Int,
        val y: Int
    )

    /**
     * Each text change replaces pageRects with a new list holding one PagePosition per range, in
     * range order.
     */
    inner class PageListCallback : TextTracker.TextListener {
        override fun onTextChanged(t: RangeList) {
            val positions = pageRects
            val list = ArrayList<PagePosition>()
            for (range in t) {
                list.add(PagePosition(range.pageIndex, range.x, range.y))
            }
            positions.setValue(list)
        }
    }

    inner class PdfSearchCallback(val queries: List<String>) : SearchListener {
        override fun queries(): List<String> {
            return queries
        }

        /**
         * A result stops playback if it is running, then replaces pageRects with this one
         * position.
         */
        override fun onResult(result: SearchListener.Result) {
            if (isPlaying()) {
                fileControl.stop()
            }
            val pagePosition = PagePosition(result.pageIndex, result.x, result.y)
            pageRects.setValue(listOf(pagePosition))
        }
    }

    companion object {
        /**
         * Scans the segments in order and keeps the last one whose vertical center is above y and
         * whose left edge is left of x, returning its pageIndexOf value plus one. For example, top
         * 10 and bottom 30 give a center of 20, so the segment qualifies for y = 25 when left < x.
         * If nothing matches, the result is null.
         */
        fun findPageAbove(viewModel: PdfViewModel, metrics: PdfDocument.PageMetrics, x: Float, y: Float): Int? {
            val layout = metrics
            var layoutInfo: TextLayoutInfo.Segment? = null
            for (entry in layout.segments()) {
                val segment = entry
                val rect = segment.bounds
                val centerY = (rect.top + rect.bottom) * 0.5f
                if (!(centerY < y)) continue
                if (!(rect.left < x)) continue
                layoutInfo = entry
            }
            return if (layoutInfo != null) {
                pageIndexOf(metrics, layoutInfo, x, y) + 1
            } else {
                null
            }
        }

        /**
         * Scans the segments in reverse, so the segment kept is the earliest one in normal order
         * that passes. A segment passes when y is below its bottom plus half its height and x is
         * left of its right edge: top 10 and bottom 30 give a limit of 40. Unlike findPageAbove,
         * nothing is added to the index.
         */
        fun findPageBelow(viewModel: PdfViewModel, metrics: PdfDocument.PageMetrics, x: Float, y: Float): Int? {
            val layout = metrics
            var lastEntry: TextLayoutInfo.Segment? = null
            for (entry in layout.segments().asReversed()) {
                val segment = entry
                val rect = segment.bounds
                val bottom = rect.bottom
                val limitY = (bottom - rect.top) / 2f + bottom
                if (!(limitY > y)) continue
                if (!(rect.right > x)) continue
                lastEntry = entry
            }
            return if (lastEntry != null) {
                pageIndexOf(metrics, lastEntry, x, y)
            } else {
                null
            }
        }

        /**
         * Awaits each page one at a time in list order, so the highlights keep the order of the
         * positions. The whole list is posted once as a single consumable value, and an empty list
         * posts an empty collection.
         */
        suspend fun mapRectsToPages(
            viewModel: PdfViewModel,
            document: PdfDocument,
            list: List<PagePosition>
        ): kotlin.Unit {
            val events = viewModel.searchEvents
            val collection = ArrayList<PageHighlight>(list.size)
            for (position in list) {
                val deferred = document.getPage(position.pageIndex)
                val pageMetrics = deferred.await()
                val highlight = highlightAt(pageMetrics, position.x, position.y)
                collection.add(highlight)
            }
            events.postConsumable(collection)
            return kotlin.Unit
        }
    }
}
