/*
 * Shows one PDF page in a pager and draws interactive overlays on it. drawPagerContent opens the
 * page in a LaunchedEffect and sizes it from the viewport width, the page's height-to-width ratio
 * and the zoom. It shows a numbered placeholder until the LoadState exposes a bitmap. drawPageItem
 * then draws the bitmap with layers for search hits, the selection, the active crop, the focused
 * result and its crop. Taps and long presses are converted into page coordinates and sent to the
 * view model, whose LiveData and StateFlow values drive all of these layers.
 */
package app.core

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * The held view model supplies every overlay's data and receives the page's tap and long-press
 * callbacks, so all pages built from one instance share its state.
 */
class PagerOverlay(val pagerState: PdfViewModel) {

    /**
     * Passes all of its arguments unchanged to drawPagerContent.
     */
    @Composable
    fun PagerOverlay(
        el: SpacingProvider,
        rv: PdfRepository,
        index: Int,
        offset: State<FloatRect>,
        lt: ScrollState,
        scale: State<Float>
    ) {
        drawPagerContent(el, rv, index, offset, lt, scale)
    }

    @Composable
    fun drawPagerContent(
        el: SpacingProvider,
        rv: PdfRepository,
        index: Int,
        offset: State<FloatRect>,
        lt: ScrollState,
        scale: State<Float>
    ) {
        // This scope belongs to the composition and is handed to LoadState along with the
        // repository and the page index.
        val vv = rememberCoroutineScope()
        // Holds the LoadState for the page, or null until the effect below publishes it. Reading
        // it in derived states and in the body makes them update once loading finishes.
        val dj = remember { mutableStateOf<LoadState?>(null) }

        // Opens the page off the main thread and keeps it open until the effect is cancelled
        LaunchedEffect(index) {
            withContext(Dispatchers.Default) {
                // The continuation is never resumed, so this coroutine ends only by cancellation.
                // That happens when the index changes or the composable leaves, and it is also the
                // moment the page object is closed.
                suspendCancellableCoroutine<Unit> { continuation ->
                    val m = LoadState(vv, rv, index)
                    dj.value = m
                    continuation.invokeOnCancellation { m.close() }
                }
            }
        }

        // Height to width ratio of the page; 1 while it is unknown
        val h = remember {
            // Because dj.value is read inside the derivation, the ratio is recomputed from the
            // loaded object as soon as it is published.
            derivedStateOf {
                val m = dj.value
                if (m != null) {
                    m.aspectRatio
                } else {
                    // Before the async load finishes, the page is opened synchronously just to
                    // read its ratio and closed again, so the first layout already has the right
                    // height; any failure falls back to 1, a square page.
                    runCatching { rv.openPage(index).get().let { page -> try { page.aspectRatio() } finally { page.close() } } }.getOrNull() ?: 1f
                }
            }
        }

        // Recreating the derived size when the pixel padding changes keeps it in step with a
        // density change.
        val paddingPx = dpToPx(PageHorizontalPadding)
        val i = remember(paddingPx) {
            derivedStateOf {
                val ratio = h.value
                val width = offset.value.width
                val zoom = scale.value
                // The padding is subtracted twice because padding(horizontal) applies it on both
                // sides. For example, width 1080 and padding 16 gives 1048; with ratio 1.5 and
                // zoom 2 the size is 2096 by 3144.
                val available = width - paddingPx - paddingPx
                Size(available * zoom, available * ratio * zoom)
            }
        }

        // Density turns the pixel size into the dp values that Modifier.size takes.
        val w = LocalDensity.current
        val pageSize = i.value
        // Padding comes first in the chain, so the shadow, the background and the size apply only
        // to the inset page area. The shadow is clipped to a rounded shape with 3 percent corners.
        val modifier1 = Modifier
            .padding(horizontal = PageHorizontalPadding)
            .shadow(2.dp, RoundedCornerShape(3), true)
            .background(MaterialTheme.colorScheme.surface)
            .size(with(w) { pageSize.width.toDp() }, with(w) { pageSize.height.toDp() })

        val value = dj.value
        if (value != null) {
            // Keyed on the load object and the viewport width so the bitmap is re-rendered whenever
            // either changes; zoom alone does not trigger a new render.
            LaunchedEffect(value, offset.value.width) {
                // The render width is read when the effect runs, so a new render needs a new key.
                // A later width change restarts the effect and cancels a render still in progress.
                value.render(offset.value.width)
            }
        }

        // Reading the bitmap state during composition causes a recomposition that swaps the
        // placeholder for the image once rendering stores a bitmap.
        val bitmap = value?.bitmap?.value
        if (value != null && bitmap != null) {
            // The size is passed as a State so overlays and gestures read the current view size at
            // use time. The last size is the page's own coordinate space, which rectangles and tap
            // positions are expressed in.
            drawPageItem(index, bitmap, i, modifier1, Size(value.pageWidth, value.pageHeight), lt)
        } else {
            // Placeholder with the page number while the page is not rendered yet
            Box(modifier1) {
                // The index is zero-based, hence the +1. The font scales with zoom, so at zoom 2
                // the label is 96sp.
                Text(
                    "P " + (index + 1),
                    Modifier.align(Alignment.Center),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                    fontSize = 48.sp * scale.value
                )
            }
        }
    }

    /**
     * Each drawWithContent below draws its content first, so a modifier added earlier wraps the
     * later ones. The image is drawn first, then the focused result, then the crop, then the
     * selection, and the search highlights end up on top.
     */
    @Composable
    fun drawPageItem(
        index: Int,
        bitmap: ImageBitmap,
        kv: State<Size>,
        el: Modifier,
        pageSize: Size,
        lt: ScrollState
    ) {
        // The padding inflates search highlights and sets their corner radius. The minimum height
        // is both the smallest highlight height and the hit tolerance passed with gestures.
        val padding = dpToPx(4.dp)
        val minHeight = dpToPx(16.dp)
        // LiveData values are observed and StateFlows collected as State, so any change recomposes
        // this page's overlays.
        val results = pagerState.searchResults.observeAsState()
        val focused = pagerState.focusedResult.observeAsState()
        val selection = pagerState.selection.observeAsState()
        val focusCrop = pagerState.focusCrop.collectAsState()
        val activeCrop = pagerState.activeCrop.collectAsState()

        // With enabled = false the Row takes no scroll gestures itself. Its horizontal offset
        // follows only the shared ScrollState passed in.
        Row(modifier = Modifier.horizontalScroll(lt, enabled = false)) {
            val color = MaterialTheme.colorScheme.primary
            val focusedMetrics = focused.value
            val haptic = LocalHapticFeedback.current

            // Gestures are mapped from view pixels to page coordinates
            var modifier = el.pointerInput(Unit) {
                // Gestures are ignored while a crop is active. For example, in a 1000 px wide view
                // of a 612-wide page, a tap at x = 500 maps to 306. With a 48 px minimum, a 1500
                // px high view and a 792-high page, the tolerance is about 25.3.
                detectTapGestures(
                    onLongPress = { position ->
                        if (activeCrop.value == null) {
                            val size = kv.value
                            pagerState.onPageLongPress(
                                index,
                                pageSize.width * (position.x / size.width),
                                pageSize.height * (position.y / size.height),
                                pageSize.height * (minHeight / size.height)
                            )
                            // Haptic feedback fires only for long presses that reached the view
                            // model.
                            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        }
                    },
                    onTap = { position ->
                        if (activeCrop.value == null) {
                            val size = kv.value
                            pagerState.onPageTap(
                                index,
                                pageSize.width * (position.x / size.width),
                                pageSize.height * (position.y / size.height),
                                pageSize.height * (minHeight / size.height)
                            )
                        }
                    }
                )
            }

            // Remembering the lambda with these keys keeps one drawing block until one of its
            // inputs changes.
            modifier = modifier.drawWithContent(
                remember<ContentDrawScope.() -> Unit>(results, index, kv, pageSize, padding, minHeight, color) {
                    {
                        drawContent()
                        // Only the first result entry for this page is drawn, even if the list
                        // holds several for it.
                        val metrics = results.value?.data?.firstOrNull { it.pageIndex == index }
                        if (metrics != null && metrics.pageIndex == index) {
                            val size = kv.value
                            metrics.rects.forEach { rect ->
                                var topLeft = Offset(
                                    size.width * (rect.left / pageSize.width) - padding,
                                    size.height * (rect.top / pageSize.height) - padding
                                )
                                // Each highlight is widened and heightened by the padding on both
                                // sides.
                                var rectSize = Size(
                                    size.width * ((rect.right - rect.left) / pageSize.width) + padding + padding,
                                    size.height * ((rect.bottom - rect.top) / pageSize.height) + padding + padding
                                )
                                // Short rects are grown to the minimum height around their centre
                                if (rectSize.height < minHeight) {
                                    // For example, a highlight 30 px high with a 48 px minimum
                                    // moves up 9 px and becomes 48 px high, so it stays centred.
                                    topLeft = topLeft.copy(y = topLeft.y - (minHeight - rectSize.height) / 2)
                                    rectSize = Size(rectSize.width, minHeight)
                                }
                                drawRoundRect(color, topLeft, rectSize, CornerRadius(padding, padding), alpha = 0.2f)
                            }
                        }
                    }
                }
            )

            // The selection may contain several page entries, and every entry for this index is
            // drawn as a plain rectangle with no padding.
            modifier = modifier.drawWithContent(
                remember<ContentDrawScope.() -> Unit>(selection, index, kv, pageSize, color) {
                    {
                        drawContent()
                        selection.value?.pages?.forEach { metrics ->
                            if (metrics.pageIndex == index) {
                                val size = kv.value
                                metrics.rects.forEach { rect ->
                                    drawRect(
                                        color,
                                        Offset(
                                            size.width * (rect.left / pageSize.width),
                                            size.height * (rect.top / pageSize.height)
                                        ),
                                        Size(
                                            size.width * ((rect.right - rect.left) / pageSize.width),
                                            size.height * ((rect.bottom - rect.top) / pageSize.height)
                                        ),
                                        0.2f
                                    )
                                }
                            }
                        }
                    }
                }
            )

            // The pulse is created only while a crop is being edited. It moves alpha between 0.1
            // and 0.2 over 1250 ms and then back.
            if (activeCrop.value != null) {
                val alpha = rememberInfiniteTransition().animateFloat(
                    0.1f,
                    0.2f,
                    infiniteRepeatable(tween(1250, easing = LinearEasing), RepeatMode.Reverse)
                )
                modifier = modifier.drawWithContent {
                    drawContent()
                    // The crop is read at draw time, so moving it redraws the dimming without
                    // waiting for recomposition.
                    val crop = activeCrop.value
                    if (crop != null) {
                        drawSelectionBox(this, kv.value, crop, alpha.value)
                    }
                }
            }

            // Only the page holding the focused result gets this layer. Its red rectangles pulse
            // between 0 and 0.2 every 500 ms.
            if (focusedMetrics != null && focusedMetrics.pageIndex == index) {
                val alpha = rememberInfiniteTransition().animateFloat(
                    0f,
                    0.2f,
                    infiniteRepeatable(tween(500, easing = LinearEasing), RepeatMode.Reverse)
                )
                modifier = modifier.drawWithContent {
                    drawContent()
                    val size = kv.value
                    focusedMetrics.rects.forEach { rect ->
                        drawRect(
                            Color.Red,
                            Offset(
                                size.width * (rect.left / pageSize.width),
                                size.height * (rect.top / pageSize.height)
                            ),
                            Size(
                                size.width * ((rect.right - rect.left) / pageSize.width),
                                size.height * ((rect.bottom - rect.top) / pageSize.height)
                            ),
                            alpha.value
                        )
                    }
                    val crop = focusCrop.value
                    if (crop != null) {
                        // The focused crop dims at 60 percent of the pulse, so at most 0.12.
                        drawSelectionBox(this, size, crop, alpha.value * 0.6f)
                    }
                }
            }

            // The image is the innermost content, and every overlay layer above draws over it.
            Image(bitmap = bitmap, contentDescription = null, modifier = modifier)
        }
    }

    // Dims everything outside the crop rectangle; right and bottom are insets from the far edges
    private fun drawSelectionBox(scope: DrawScope, size: Size, crop: PdfViewModel.PageRectRatio, alpha: Float) {
        // The crop values are fractions of the view size. For example, with 1000 by 1500 and 0.1,
        // 0.2, 0.1, 0.2, the result is left 100, top 300, right 900 and bottom 1200.
        val left = size.width * crop.left
        val top = size.height * crop.top
        val right = size.width * (1.0f - crop.right)
        val bottom = size.height * (1.0f - crop.bottom)
        // The four strips are top, left, right and bottom, and they do not overlap, so the dimming
        // has the same alpha everywhere outside the crop.
        scope.drawRect(Color.Black, Offset.Zero, Size(size.width, top), alpha)
        scope.drawRect(Color.Black, Offset(0f, top), Size(left, bottom - top), alpha)
        scope.drawRect(Color.Black, Offset(right, top), Size(size.width - right, bottom - top), alpha)
        scope.drawRect(Color.Black, Offset(0f, bottom), Size(size.width, size.height - bottom), alpha)
    }
}
