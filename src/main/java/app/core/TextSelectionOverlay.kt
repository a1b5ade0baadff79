/*
 * Places text-selection controls over a horizontally scrollable, zoomable lazy list of pages: a
 * magnifier popup lifted above the first selected rectangle, and two draggable handles at the
 * selection's start and end. Both composables collect the selection from state.fileControl and
 * compose nothing while it is null. A page-space point becomes a fraction of the page's width and
 * height. That fraction is then scaled by the laid-out page size, which is the viewport's base
 * width minus padding, times the zoom, and shifted by horizontal scroll and the item's list
 * offset. A dragged handle follows a local drag position, and each move is hit-tested back to page
 * coordinates and handed to state.taskRunner as a HandleMoveTask.
 */
package app.core

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import kotlin.math.roundToInt

/**
 * Holds only the view model; all screen positions are recomputed on each composition from the
 * State objects passed in.
 */
class TextSelectionOverlay(val state: PdfViewModel) {

    @Composable
    fun drawOverlay(
        viewport: State<ViewportInfo>,
        scale: State<Float>,
        listState: LazyListState,
        scroll: ScrollState
    ) {
        // The two calls are independent, and each one returns early on its own when there is no
        // selection.
        drawCursorHandle(viewport, scale, listState, scroll)
        drawSelectionHandles(viewport, scale, listState, scroll)
    }


    @Composable
    fun drawSelectionHandles(
        viewport: State<ViewportInfo>,
        scale: State<Float>,
        listState: LazyListState,
        scroll: ScrollState
    ) {
        // Collecting here makes selection changes recompose the handles; a null selection removes
        // both handles.
        val rect = state.fileControl.collectAsState().value ?: return
        // Screen position of the start handle, written while composing the visible item that holds
        // its page; it keeps its last value when that page is not among the visible items.
        val startHandle = remember { mutableStateOf<Offset?>(null) }
        val endHandle = remember { mutableStateOf<Offset?>(null) }
        // Reading list.value below subscribes this composable to changes in the visible items, so
        // scrolling pages in or out repositions the handles.
        val list = remember { derivedStateOf { listState.layoutInfo.visibleItemsInfo } }
        // 遍历可见页面更新句柄位置
        list.value.forEach { item ->
            val viewportInfo = viewport.value
            // Start and end may lie on different pages, so each is matched against every visible
            // item separately; one item sets both when the selection sits on a single page.
            val startPage = rect.start.page
            if (item.index == startPage.pageIndex) {
                // Fractions of the page's own width and height, so the result does not depend on
                // the page's units.
                val relativeX = rect.start.x / startPage.width
                val relativeY = rect.start.y / startPage.height
                val aspectRatio = startPage.aspectRatio
                val currentScale = scale.value
                val viewportWidth = viewportInfo.size.width
                val baseWidth = viewportInfo.baseWidth
                val scrollX = scroll.value
                val itemOffset = item.offset
                // Converted with dpToPx here, while the drag handler converts the same padding
                // with Density.toPx before hit-testing.
                val horizontalPadding = dpToPx(ReaderDimens.HorizontalPadding)
                val verticalPadding = dpToPx(ReaderDimens.VerticalPadding)
                val contentWidth = baseWidth - horizontalPadding - horizontalPadding
                // Height is width times aspectRatio. Example: baseWidth 1080, padding 16 px, scale
                // 1.5 and aspectRatio 1.4 give content width 1048 and a page of 1572 by 2200.8.
                val pageSize = Size(contentWidth * currentScale, contentWidth * aspectRatio * currentScale)
                // Example: pageWidth 1604 is wider than a 1080 viewport, so with scrollX 200 left
                // is -184 and relativeX 0.5 lands at x 602; at scale 0.8 pageWidth is 870.4, so
                // (1080 - 870.4) / 2 = 104.8 is added to center it.
                val pageWidth = pageSize.width + horizontalPadding + horizontalPadding
                // 页面比视口窄时居中显示
                val left = -scrollX + horizontalPadding +
                    (if (pageWidth < viewportWidth) (viewportWidth - pageWidth) / 2.0f else 0.0f)
                // y adds the item's offset in the list and the top padding, placing the point
                // inside that item's page area.
                startHandle.value = Offset(
                    pageSize.width * relativeX + left,
                    pageSize.height * relativeY + (itemOffset + verticalPadding)
                )
            }
            // Same mapping as for the start handle, applied to the end point.
            val endPage = rect.end.page
            if (item.index == endPage.pageIndex) {
                val relativeX = rect.end.x / endPage.width
                val relativeY = rect.end.y / endPage.height
                val aspectRatio = endPage.aspectRatio
                val currentScale = scale.value
                val viewportWidth = viewportInfo.size.width
                val baseWidth = viewportInfo.baseWidth
                val scrollX = scroll.value
                val itemOffset = item.offset
                val horizontalPadding = dpToPx(ReaderDimens.HorizontalPadding)
                val verticalPadding = dpToPx(ReaderDimens.VerticalPadding)
                val contentWidth = baseWidth - horizontalPadding - horizontalPadding
                val pageSize = Size(contentWidth * currentScale, contentWidth * aspectRatio * currentScale)
                val pageWidth = pageSize.width + horizontalPadding + horizontalPadding
                val left = -scrollX + horizontalPadding +
                    (if (pageWidth < viewportWidth) (viewportWidth - pageWidth) / 2.0f else 0.0f)
                endHandle.value = Offset(
                    pageSize.width * relativeX + left,
                    pageSize.height * relativeY + (itemOffset + verticalPadding)
                )
            }
        }
        // Non-null only during a gesture; while set, it overrides the computed position so the
        // handle tracks the finger instead of waiting for the selection to update.
        val startDrag = remember { mutableStateOf<Offset?>(null) }
        val endDrag = remember { mutableStateOf<Offset?>(null) }
        // 绘制句柄
        startHandle.value?.let { handle ->
            val handleOffset: Density.() -> IntOffset = remember(startDrag, handle) {
                {
                    // Read inside the offset lambda, so drag updates move the box during placement
                    // without recomposing.
                    val position = startDrag.value ?: handle
                    IntOffset(position.x.roundToInt(), position.y.roundToInt())
                }
            }
            val offsetModifier = Modifier.offset(handleOffset)
            // When the selection is swapped, the start handle points left and is shifted left by
            // HandleSize, so the box sits on its pointing side with one edge at the point; the end
            // handle does the opposite.
            val pointsLeft = rect.swapped
            Box(
                (if (rect.swapped) offsetModifier.offset(x = -ReaderDimens.HandleSize) else offsetModifier)
                    .size(ReaderDimens.HandleSize)
                    .drawBehind { drawSelectionHandle(pointsLeft) }
                    .pointerInput(Unit) {
                        // Key Unit keeps one detector for the box's lifetime; the callbacks read
                        // startHandle, viewport and scale through their State objects, so they see
                        // current values. A drag starts from the handle's current screen position,
                        // and ending or cancelling it falls back to the computed position.
                        detectDragGestures(
                            onDragStart = { startDrag.value = startHandle.value },
                            onDragEnd = { startDrag.value = null },
                            onDragCancel = { startDrag.value = null },
                            onDrag = { change, dragAmount ->
                                change.consume()
                                val current = startDrag.value
                                if (current != null) {
                                    // Deltas accumulate on the seeded drag position, not on the
                                    // selection-derived one.
                                    val moved = current + dragAmount
                                    startDrag.value = moved
                                    val viewportInfo = viewport.value
                                    // Maps the screen point back to a page index and page
                                    // coordinates using the same zoom, widths, padding and scroll
                                    // as the forward mapping.
                                    val hit = HandleHitTest.locate(
                                        moved,
                                        scale.value,
                                        viewportInfo.size.width,
                                        viewportInfo.baseWidth,
                                        ReaderDimens.HorizontalPadding.toPx(),
                                        scroll.value,
                                        listState
                                    )
                                    // When locate returns null, no task is launched and only the
                                    // drawn handle moves.
                                    if (hit != null) {
                                        // true marks the start handle; the end handle passes
                                        // false.
                                        state.taskRunner.launch(
                                            "sHc",
                                            scopeOf(state.scopeOwner()),
                                            HandleMoveTask(state, hit.pageIndex, hit.x, hit.y, true, null)
                                        )
                                    }
                                }
                            }
                        )
                    }
            )
        }
        endHandle.value?.let { handle ->
            val handleOffset: Density.() -> IntOffset = remember(endDrag, handle) {
                {
                    val position = endDrag.value ?: handle
                    IntOffset(position.x.roundToInt(), position.y.roundToInt())
                }
            }
            val offsetModifier = Modifier.offset(handleOffset)
            // Mirrors the start handle: when unswapped, the end handle points left and is shifted
            // left by HandleSize.
            val pointsLeft = !rect.swapped
            Box(
                (if (!rect.swapped) offsetModifier.offset(x = -ReaderDimens.HandleSize) else offsetModifier)
                    .size(ReaderDimens.HandleSize)
                    .drawBehind { drawSelectionHandle(pointsLeft) }
                    .pointerInput(Unit) {
                        detectDragGestures(
                            onDragStart = { endDrag.value = endHandle.value },
                            onDragEnd = { endDrag.value = null },
                            onDragCancel = { endDrag.value = null },
                            onDrag = { change, dragAmount ->
                                change.consume()
                                val current = endDrag.value
                                if (current != null) {
                                    val moved = current + dragAmount
                                    endDrag.value = moved
                                    val viewportInfo = viewport.value
                                    val hit = HandleHitTest.locate(
                                        moved,
                                        scale.value,
                                        viewportInfo.size.width,
                                        viewportInfo.baseWidth,
                                        ReaderDimens.HorizontalPadding.toPx(),
                                        scroll.value,
                                        listState
                                    )
                                    if (hit != null) {
                                        state.taskRunner.launch(
                                            "sHc",
                                            scopeOf(state.scopeOwner()),
                                            HandleMoveTask(state, hit.pageIndex, hit.x, hit.y, false, null)
                                        )
                                    }
                                }
                            }
                        )
                    }
            )
        }
    }


    @Composable
    fun drawCursorHandle(
        viewport: State<ViewportInfo>,
        scale: State<Float>,
        listState: LazyListState,
        scroll: ScrollState
    ) {
        val rect = state.fileControl.collectAsState().value ?: return
        // Takes the first line that has any rectangle; lines with empty rects are skipped, and
        // when none has one no popup is shown.
        val line = rect.rects.firstOrNull { it.rects.isNotEmpty() } ?: return
        // The magnifier is anchored at this line's first rectangle.
        val point = line.rects.first()
        val startHandle = remember { mutableStateOf<Offset?>(null) }
        val list = remember { derivedStateOf { listState.layoutInfo.visibleItemsInfo } }
        list.value.forEach { item ->
            if (item.index == line.page.pageIndex) {
                val viewportInfo = viewport.value
                val relativeX = point.x / line.page.width
                val relativeY = point.y / line.page.height
                val aspectRatio = line.page.aspectRatio
                val currentScale = scale.value
                val viewportWidth = viewportInfo.size.width
                val baseWidth = viewportInfo.baseWidth
                val scrollX = scroll.value
                val itemOffset = item.offset
                val horizontalPadding = dpToPx(ReaderDimens.HorizontalPadding)
                val verticalPadding = dpToPx(ReaderDimens.VerticalPadding)
                val contentWidth = baseWidth - horizontalPadding - horizontalPadding
                val pageSize = Size(contentWidth * currentScale, contentWidth * aspectRatio * currentScale)
                val pageWidth = pageSize.width + horizontalPadding + horizontalPadding
                val left = -scrollX + horizontalPadding +
                    (if (pageWidth < viewportWidth) (viewportWidth - pageWidth) / 2.0f else 0.0f)
                startHandle.value = Offset(
                    pageSize.width * relativeX + left,
                    pageSize.height * relativeY + (itemOffset + verticalPadding)
                )
            }
        }
        // Lifts the popup anchor 16 dp above the mapped point.
        val cursorOffset = dpToPx(16.dp).roundToInt()
        startHandle.value?.let {
            val offset = IntOffset(it.x.roundToInt(), it.y.roundToInt() - cursorOffset)
            // Remembered by offset, so a new provider is built only when the rounded position
            // changes.
            val cursor = remember(offset) { MagnifierPositionProvider(offset) }
            Popup(popupPositionProvider = cursor) {
                preview(this@TextSelectionOverlay)
            }
        }
    }

    companion object {
        @JvmStatic
        @Composable
        fun preview(state: TextSelectionOverlay) {
            // Wraps MagnifierContent, given this overlay, in a MagnifierCard with a rounded shape.
            MagnifierCard(MagnifierSize(Float.NaN, 48), RoundedCornerShape(24)) {
                MagnifierContent(state)
            }
        }
    }

    object SharedDefaults {
        @JvmField
        var primary: Any? = null

        @JvmField
        var secondary: Any? = null

        @JvmField
        var tertiary: Any? = null
    }

    /**
     * Positions the magnifier popup relative to its anchor using the fixed offset captured at
     * construction.
     */
    class MagnifierPositionProvider(val position: IntOffset) : PopupPositionProvider {
        // 弹窗显示在光标上方，水平方向限制在窗口内，垂直方向限制在锚点范围内
        override fun calculatePosition(
            anchorBounds: IntRect,
            windowSize: IntSize,
            layoutDirection: LayoutDirection,
            popupContentSize: IntSize
        ): IntOffset {
            // Example for y: anchor top 100, bottom 1900, popup height 96 and position.y 40 give
            // 40 + 100 - 96 = 44, which is raised to the lower bound 100 - 48 = 52.
            val halfHeight = popupContentSize.height / 2
            // Example: with window width 1080, popup width 300, anchor left 0 and position.x 900,
            // x becomes 780, keeping the popup's right edge at the window edge.
            val x = (anchorBounds.left + position.x)
                .coerceIn(0, windowSize.width - popupContentSize.width)
            val top = anchorBounds.top
            return IntOffset(
                x,
                (position.y + top - popupContentSize.height)
                    .coerceIn(anchorBounds.top - halfHeight, anchorBounds.bottom - halfHeight)
            )
        }
    }
}
