/*
 * Draws a PDF viewer in Compose as a vertical list of pages at the view model's zoom scale, and
 * scrolls that list to highlighted text. renderPageLayer measures the viewport, caps the page
 * width and passes a ScrollableValueState to renderContent. renderContent lays out one list item
 * per page and stacks the overlay, the selection scroller, the back-to-reading-position button,
 * the copy popup and the missing-file dialog above the list. scrollToHighlight and the button's
 * visibility check both use unionBounds and computeHighlightRect to turn a page's rectangles in
 * page units into list pixels. The zoom StateFlow is read once and shared by every layer.
 */
package app.core

import android.graphics.RectF
import android.os.TransactionTooLargeException
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import eltatro.T2S.R
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Holds no state of its own beyond the two helpers below; all shared state lives in viewModel and
 * in the State objects passed between the composables.
 */
class PdfPageView (
    val viewModel : PdfViewModel
) {

    /**
     * Draws each list item; renderContent calls it once per page index.
     */
    val pageItem = PdfPageItem(viewModel)

    /**
     * Drawn in the same Box after the list, so it sits on top of the pages.
     */
    val overlay = PdfPageOverlay(viewModel)

    @Composable
    fun renderPageContent(
        renderer   : PdfRepository,
        pageState  : State<ScrollableValueState>,
        displayCm  : State<Float>,
        listState  : LazyListState
    )
    {
        // Nothing is composed while there is no selection, so the effect below only exists while a
        // selection is set.
        val loadState = viewModel.selectionState.collectAsState().value ?: return

        // This value is passed to scrollToHighlight as viewportTop, so computeHighlightRect
        // subtracts it twice from the page width as side padding.
        val pageTopPadding     = dpToPx(PDFCore.TOP_PADDING)

        // This value is passed as viewportBottom, the amount subtracted from each item offset and
        // added back to the final scroll offset.
        val pageBottomPadding  = dpToPx(PDFCore.BOTTOM_PADDING)

        val margin       = 16f
        val topMargin    = dpToPx(margin)
        // Keeps the highlight clear of the bottom bar: half its height plus the 16dp margin.
        val bottomMargin = dpToPx(PDFCore.BOTTOM_BAR_HEIGHT / 2 + margin)

        // Scrolls to a new selection once, then marks the event as handled
        LaunchedEffect(loadState) {
            // The handled flag lives on the selection object, so a later composition that sees the
            // same selection does not scroll again.
            if (!loadState.handled) {
                scrollToHighlight( renderer, loadState.content, listState,
                    pageState, displayCm,   pageTopPadding,  pageBottomPadding,  topMargin,  bottomMargin )
                // Set only after the scroll returns, so a scroll cancelled by a new selection
                // leaves this one unhandled.
                loadState.markHandled()
            }
        }
    }

    @Composable
    fun renderSurface(
        m           : Modifier = Modifier,
        fl          : Float = 0f,
        content     : @Composable() () -> Unit
    )
    {
        // fl becomes the corner radius in dp, and the caller's modifier is applied after the
        // full-width base.
        ToggleContent.surface( Modifier.padding( 0.dp ).fillMaxWidth().then( m ), RoundedCornerShape( fl.dp ), content = content )
    }

    /**
     * Must run inside a BoxScope because the button is aligned to the bottom of the enclosing Box.
     */
    @Composable
    fun BoxScope.renderContent(
        renderer      : PdfRepository,
        listState      : LazyListState,
        pageState      : State<ScrollableValueState>
    )
    {
        // One zoom State is shared by the page items, the overlay and the scroll math, so they all
        // rescale together.
        val zoom        = viewModel.zoomScale.collectAsState()
        // Horizontal scroll position is shared by every page item and the overlay, so all pages
        // pan sideways together.
        val scrollState = rememberScrollState()

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // Scrolling is done only here: panning sideways applies only when zoomed past
                    // 1, and vertical pan always moves the list. The pan is negated so the content
                    // follows the finger.
                    detectTransformGestures { _, pan, _, _ ->
                        if (zoom.value > 1f) scrollState.dispatchRawDelta( -pan.x )
                        listState.dispatchRawDelta( -pan.y )
                    }
                },
            state = listState,
            contentPadding = PaddingValues(top = PDFCore.BOTTOM_PADDING.dp, bottom = 48.dp),
            verticalArrangement = Arrangement.spacedBy( PDFCore.BOTTOM_PADDING.dp, Alignment.Top ),
            horizontalAlignment = Alignment.CenterHorizontally,
            userScrollEnabled = false
        )

        {
            // One item per page; page i is list index i, which scrollToHighlight relies on when it
            // scrolls to pageIndex.
            items( renderer.pageCount ) { idx ->
                pageItem.render( idx, renderer, pageState, zoom, scrollState )
            }
        }
        // The layers below are composed after the list, so they draw over it in this order.
        overlay.render( pageState, zoom, listState, scrollState )
        renderPageContent( renderer, pageState, zoom, listState )
        renderReadingPositionButton( listState, pageState, zoom )
        renderCopyState()
        showMissingFileWarning()
    }

    @Composable
    fun showMessageCard(
        modifier : Modifier = Modifier,
        alpha : Float = 0f,
        title     : String,
        message   : String,
    )
    {
        // alpha is passed on to renderSurface as the corner radius; the modifier carries the real
        // transparency.
        renderSurface( modifier, alpha ) {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement   = Arrangement.Center) {
                Text(title, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, color = LocalColors.current.onSurface, textAlign = TextAlign.Center, modifier   = Modifier.padding( top    = 12.dp, bottom = 4.dp ))
                Text(message, fontSize = 12.sp, color = LocalColors.current.onSurface, textAlign = TextAlign.Center, lineHeight = 18.sp, modifier   = Modifier.padding( bottom = 12.dp ))
            }
        }
    }

    @Composable
    fun renderCopyState()
    {
        val popupHostState = rememberPopupHostState<PdfViewModel.LoadState>()

        PopupHost( popupHostState ) { offset, copyState ->
            // The card gets rounder and fainter while it is dragged, up to 8dp
            val maxRadius = 8f
            // Drag offset in pixels converted to dp and capped at 8dp. For example, a 4dp drag
            // gives radius 4 and a 20dp drag gives 8.
            val radius = with( LocalDensity.current ) { abs( offset.value ).toDp() }.coerceAtMost( maxRadius.dp ).value

            // Fades by at most 5 percent: radius 4 gives 1 - 4/8 × 0.05 = 0.975, and radius 8
            // gives 0.95.
            val alpha = 1f - radius / maxRadius * 0.05f

            // Each load state has its own card or progress bar; any other state shows nothing
            // inside the popup.
            when (copyState) {
                is PdfViewModel.LoadState.LoadingState ->
                    showMessageCard(
                        modifier = Modifier.alpha( alpha),
                        alpha    = radius,
                        title    = getString(  R.string.file_pdf_page_not_contain_text),
                        message  = getString( R.string.file_pdf_not_support_scanned_documents )
                    )
                is PdfViewModel.LoadState.ErrorState ->
                    showMessageCard(
                        modifier = Modifier.alpha( alpha),
                        alpha    = radius,
                        title    = getString(R.string.file_pdf_copy_failed_title),
                        message  = getString( if (copyState.error is TransactionTooLargeException) R.string.file_pdf_copy_failed_too_large else R.string.fuck_oem )
                    )
                is PdfViewModel.LoadState.IdleState ->
                    renderSurface( fl = radius, m = Modifier.alpha(alpha) ) {
                        // Spinner for IdleState.
                        CircularProgressIndicator( Modifier.padding( 16.dp ) )
                    }
                is PdfViewModel.LoadState.LoadedState ->
                    renderSurface( fl = radius, m = Modifier.alpha(alpha) ) {
                        // Bar for LoadedState.
                        LinearProgressIndicator( Modifier.fillMaxWidth().padding( 16.dp ) )
                    }
                is PdfViewModel.LoadState.SelectionState ->
                    showMessageCard(
                        modifier = Modifier.alpha( alpha = alpha),
                        alpha    = radius,
                        title   = getString(  if ( copyState.emptyPages == copyState.totalPages ) R.string.file_pdf_file_not_contain_text
                        else R.string.file_pdf_file_contain_few_text ),
                        message = getString( R.string.file_pdf_not_support_scanned_documents )
                    )
                else -> Unit
            }
        }
        // Each value emitted by loadState is shown through the popup host, so the popup follows
        // the view model's state.
        CollectFlow( viewModel.loadState, true ) { state ->
            popupHostState.show( state )
        }
    }

    @Composable
    fun BoxScope.renderReadingPositionButton( listState : LazyListState, scope : State<ScrollableValueState>, displayCm : State<Float>
    )
    {
        // The button needs the page source to measure the highlight; without it nothing is
        // composed.
        val renderer = viewModel.pageState.collectAsState().value ?: return
        val selection = viewModel.selectionState.collectAsState()
        // Page index and bounds of the first highlighted page
        val firstPage = remember {
            // Recomputed only when the selection changes: the first highlighted page and the union
            // of its rectangles.
            derivedStateOf {
                val list = selection.value?.content
                if (list != null) {
                    val first = list.first()
                    Pair( first.pageIndex, first.rects.unionBounds() )
                } else null
            }
        }
        // Visible list item of that page, if any
        val lastPage  = remember {
            // Reads the list layout, so it updates as the list scrolls; it is null when that page
            // is off screen.
            derivedStateOf {
                val target = firstPage.value
                if (target != null) {
                    listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == target.first }
                } else null
            }
        }
        val horizontalPadding = dpToPx( PDFCore.TOP_PADDING )
        val listPadding       = dpToPx( PDFCore.BOTTOM_PADDING )
        val visible    = remember { mutableStateOf(true) }
        // Restarts on a new selection or when the target page enters, leaves or moves within the
        // viewport.
        LaunchedEffect( firstPage.value, lastPage.value ) {
            // With no selection the flag goes to true, which keeps the button hidden.
            val target = firstPage.value ?: run { visible.value = true; return@LaunchedEffect }
            val pageIndex = target.first
            val bounds    = target.second
            val state = scope.value
            // Suspends until the page metrics are loaded.
            val page = renderer.getPage( pageIndex ).await()
            // The top and bottom padding are 0 here because the rectangle is only tested for
            // overlap, not fitted into a margin.
            val rect = computeHighlightRect( page, bounds, state.pageWidth, displayCm.value, horizontalPadding, 0f, 0f )
            val item = lastPage.value
            // Leaves the flag unchanged when the visible item found is not the target page.
            if (item != null && item.index != pageIndex) return@LaunchedEffect
            visible.value = if (item != null) {
                // Pixels from the top of the page item to the top of the viewport. For example,
                // offset -500 and padding 20 give 480.
                val itemTop = -item.offset - listPadding
                // The highlight counts as visible if it overlaps the range from itemTop to itemTop
                // plus the viewport height at all. An off-screen page sets the flag to false,
                // which shows the button.
                !(rect.bottom < itemTop || rect.top > state.viewportSize.height + itemTop)
            } else false
        }
        val coroutine  = rememberCoroutineScope()
        if (!visible.value) {
            val margin         = 16f
            val buttonTop      = dpToPx( margin )
            val buttonHeight   = 48f
            val shape          = RoundedCornerShape( buttonHeight.dp )
            // Same bottom clearance as the automatic scroll in renderPageContent, so the button
            // and the highlight margin line up.
            val bottomOffset   = PDFCore.BOTTOM_BAR_HEIGHT / 2 + margin
            val buttonBottom   = dpToPx( bottomOffset )
            val colors         = LocalColors.current
            Box(modifier = Modifier
                .align( Alignment.BottomCenter )
                .padding( bottom = bottomOffset.dp )
                .shadow( 4.dp, shape, clip = true )
                .background( colors.primary.copy(alpha = 0.2f).compositeOver( colors.surface ), shape )
                .defaultMinSize( minHeight = buttonHeight.dp )
                .clickable {
                    // Scrolls with the default centered alignment, using the button's own margins
                    // as top and bottom padding.
                    coroutine.launch {
                        val content = selection.value?.content ?: return@launch
                        scrollToHighlight( renderer, content, listState, scope, displayCm,
                            horizontalPadding, listPadding, buttonTop, buttonBottom )
                    }
                }
                .padding( horizontal = margin.dp, vertical = 8.dp )) {
                Text( getString( R.string.file_back_to_reading_position), modifier = Modifier.align(Alignment.Center), color = LocalColors.current.onSurface, textAlign = TextAlign.Center,
                )
            }
        }
    }

    @Composable
    fun showMissingFileWarning() {
        val missingFile = viewModel.missingFile.collectAsState().value
        // No dialog while no file is missing.
        if (missingFile == null) return

        // Confirming retries the load and clears missingFile, which removes the dialog on the next
        // recomposition.
        showDialog( title   = null, text    = getString( R.string.file_pdf_tap_miss_file_warning), confirm = {
            viewModel.retryLoad( missingFile )
            viewModel.missingFile.value = null
        } )
    }

    /** Scrolls the list so that the highlighted area of the first highlighted page comes into view.
     * @param alignment  where the highlight is placed; null scrolls only as far as needed when the page is visible */
    suspend fun scrollToHighlight(
        renderer       : PdfRepository,
        highlightPages : List<HighlightInfo>,
        listState      : LazyListState,
        scope          : State<ScrollableValueState>,
        vm             : State<Float>,
        viewportTop    : Float,
        viewportBottom : Float,
        topPadding     : Float,
        bottomPadding  : Float,
        alignment      : Alignment.Vertical? = Alignment.CenterVertically
    )
    {
        // Only the first highlighted page is considered; its rectangles are merged into one.
        val first = highlightPages.first()
        val state = scope.value
        val viewportSize = state.viewportSize
        val page = renderer.getPage( first.pageIndex ).await()
        val rect = computeHighlightRect( page, first.rects.unionBounds(), state.pageWidth, vm.value, viewportTop, topPadding, bottomPadding )
        // With a null alignment and the page on screen, the list moves only as far as needed to
        // bring the highlight edge inside the margins.
        if (alignment == null) {
            val item = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == first.pageIndex }
            if (item != null) {
                // Converts item coordinates to viewport coordinates. For example, offset -500 and
                // viewportBottom 20 give 480; with topPadding 40, visibleTop is 520, so a rect.top
                // of 300 scrolls by -220.
                val itemTop = -item.offset - viewportBottom
                val visibleTop = topPadding + itemTop
                // A top edge above the margin wins, and the bottom edge is then not checked.
                if (rect.top < visibleTop) {
                    listState.scrollBy( rect.top - visibleTop )
                    return
                }
                val visibleBottom = viewportSize.height + itemTop - bottomPadding
                if (rect.bottom > visibleBottom) {
                    listState.scrollBy( rect.bottom - visibleBottom )
                }
                return
            }
        }
        // Without an alignment, pages below the first visible one go to the top and pages above it to the bottom
        val target = if (alignment != Alignment.Top && (alignment != null || first.pageIndex >= listState.firstVisibleItemIndex)) {
            if (alignment == Alignment.CenterVertically ||
                alignment != Alignment.Bottom && (alignment != null || first.pageIndex <= listState.firstVisibleItemIndex)) {
                rect.centerY() - viewportSize.height / 2f
            } else {
                rect.bottom - (viewportSize.height - bottomPadding)
            }
        } else {
            rect.top - topPadding
        }
        // The target is measured from the top of the page item, and viewportBottom is added back,
        // undoing the subtraction used for item offsets above.
        val offset = (target + viewportBottom).toInt()
        val distance = abs( listState.firstVisibleItemIndex - first.pageIndex )
        val index = first.pageIndex
        // Targets fewer than 6 pages away are reached with an animation; farther ones jump
        // straight there.
        if (distance < 6) {
            listState.animateScrollToItem( index, offset )
        } else {
            listState.scrollToItem( index, offset )
        }
    }

    /**
     * Maps a rectangle from page units to pixels of the drawn page at the current scale. Only the
     * bottom and top padding apply, and only when there is no rectangle.
     */
    fun computeHighlightRect(
        pageInfo       : PdfRepository.PageMetrics,
        bounds         : FloatRect?,
        displayDensity : Float,
        horizontalPad  : Float,
        viewportTop    : Float,
        topPadding     : Float,
        bottomPadding  : Float
    ): RectF {
        val info = pageInfo
        val aspectRatio = info.aspectRatio

        // The width argument minus the fourth argument on both sides gives the drawn width before
        // scaling.
        val contentWidth = displayDensity - viewportTop - viewportTop
        // For example, width 1080 and padding 40 give 1000; a scale of 1.5 gives a 1500-pixel
        // width, and an aspect ratio of 1.4 gives 2100 pixels of height.
        val pageSize = Size( contentWidth * horizontalPad, contentWidth * aspectRatio * horizontalPad )

        // Each edge is scaled by its own axis. With the page above and info.width 500, a left edge
        // of 100 maps to 100/500 × 1500 = 300.
        return if (bounds != null) {
            RectF(
                bounds.left / info.width * pageSize.width,
                bounds.top / info.height * pageSize.height,
                bounds.right / info.width * pageSize.width,
                bounds.bottom / info.height * pageSize.height
            )
        } else {
            // With no rectangle, the whole page minus the top and bottom padding is used.
            RectF(0f, topPadding, pageSize.width, pageSize.height - bottomPadding)
        }
    }

    /**
     * Smallest rectangle that contains every rectangle in the list. For example, (0,10,5,20) and
     * (3,2,8,15) give (0,2,8,20).
     */
    fun List<FloatRect>.unionBounds(): FloatRect? {
        if (isEmpty()) return null
        // A single rectangle is returned unchanged.
        if (size == 1) return first()
        return FloatRect(
            left   = minOf { it.left },
            top    = minOf { it.top },
            right  = maxOf { it.right },
            bottom = maxOf { it.bottom }
        )
    }

    @Composable
    fun renderPageLayer (
        renderer      : PdfRepository,
        listState      : LazyListState
    )
    {
        // Starts at zero and is filled by onSizeChanged after the first layout pass.
        val viewportSize = remember { mutableStateOf(Size.Zero) }
        // The page is as wide as the viewport, but no wider than the layout's maximum width
        val maxWidth = PageLayout.current().maxWidth?.let { dpToPx( it.value ) }
        val size = viewportSize.value
        // Rebuilt on each recomposition; rememberUpdatedState keeps one State object, so
        // coroutines that hold it read the newest size.
        val pageState = rememberUpdatedState(
            ScrollableValueState( size, if (maxWidth != null && size.width > maxWidth) maxWidth else size.width )
        )

        Box( modifier = Modifier.fillMaxSize().onSizeChanged { viewportSize.value = it.toSize() } ) {
            // The content is skipped until a non-zero width is measured, which keeps the page math
            // from running on a zero width.
            if (pageState.value.pageWidth > 0f)
                renderContent    (
                     renderer    = renderer,
                     listState    = listState,
                     pageState = pageState
                )
        }
    }
}
