/*
 * Renders a panel handle and tests whether that handle lies inside the panel's visible area.
 * renderPanel builds a progress callback, the handle position and a direction taken from the
 * panel's selection, then draws a directional corner box whose modifier launches the callback's
 * task. isPointInBounds clips the panel's layout box to its root, maps it through window space and
 * back to local coordinates, then compares the handle position against it.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

object PanelRender {

    @Composable
    fun renderPanel(expanded: Boolean, shape: PanelShape, panel: PanelState) {
        // remember is keyed on expanded and panel, so a new callback is built only when either one
        // changes.
        val progressCallback = remember(expanded, panel) { PanelProgressCallback(panel, expanded) }
        val width = panel.handlePosition(expanded)
        val direction = Selections.isReversed(panel.currentValue().selection)
        val modifier = EffectUtils.withEffect(Context2.DEFAULT, progressCallback) {
            FlowUtils.runSuspending(TaskPairLauncher(this, progressCallback, null))
        }
        RtlLayoutComposables.DirectionalCornerBox(width, expanded, shape, direction, modifier, null)
    }

    /**
     * Returns false when the panel has no connection or the connection has no layout coordinates.
     */
    fun isPointInBounds(panel: PanelState, expanded: Boolean): Boolean {
        val connection = panel.connection ?: return false
        val segment = connection.coordinates ?: return false

        val bounds = Preconditions.findRoot(segment).localBoundingBoxOf(segment, true)
        val width = Preconditions.findRoot(segment).size()
        // The root size is packed in a Long with the width in the high 32 bits; each edge is
        // clamped into the root, e.g. left -10 and right 50 in a 40-wide root become 0 and 40.
        val clipBounds = Bounds(
            AppUtils3.coerceInFloat(bounds.left, 0.0f, (width shr 32).toInt().toFloat()),
            AppUtils3.coerceInFloat(bounds.top, 0.0f, Integers.height(width)),
            AppUtils3.coerceInFloat(bounds.right, 0.0f, (width shr 32).toInt().toFloat()),
            AppUtils3.coerceInFloat(bounds.bottom, 0.0f, Integers.height(width))
        )

        // A clipped box without area maps to the empty bounds
        val cornerBounds = if (clipBounds.left == clipBounds.right || clipBounds.top == clipBounds.bottom) {
            Bounds.ZERO
        } else {
            // Each corner is mapped to window space separately and the minimum and maximum are
            // taken, giving the axis-aligned box that holds the clipped rectangle even if it is
            // transformed.
            val layoutCoords = Preconditions.findRoot(segment)
            val c1 = layoutCoords.localToWindow(PlatformUtils.packOffset(clipBounds.left, clipBounds.top))
            val c2 = layoutCoords.localToWindow(PlatformUtils.packOffset(clipBounds.right, clipBounds.top))
            val c3 = layoutCoords.localToWindow(PlatformUtils.packOffset(clipBounds.right, clipBounds.bottom))
            val c4 = layoutCoords.localToWindow(PlatformUtils.packOffset(clipBounds.left, clipBounds.bottom))
            var minX = Offset.getX(c1)
            val xs1 = floatArrayOf(Offset.getX(c2), Offset.getX(c4), Offset.getX(c3))
            for (x in 0 until 3) minX = minOf(minX, xs1[x])
            var minY = Offset.getY(c1)
            val ys1 = floatArrayOf(Offset.getY(c2), Offset.getY(c4), Offset.getY(c3))
            for (y in 0 until 3) minY = minOf(minY, ys1[y])
            var maxX = Offset.getX(c1)
            val xs2 = floatArrayOf(Offset.getX(c2), Offset.getX(c4), Offset.getX(c3))
            for (x in 0 until 3) maxX = maxOf(maxX, xs2[x])
            var maxY = Offset.getY(c1)
            val ys2 = floatArrayOf(Offset.getY(c2), Offset.getY(c4), Offset.getY(c3))
            for (y in 0 until 3) maxY = maxOf(maxY, ys2[y])
            Bounds(minX, minY, maxX, maxY)
        }

        val bottomLeft = segment.windowToLocal(PlatformUtils.packOffset(cornerBounds.left, cornerBounds.top))
        val topRight = segment.windowToLocal(PlatformUtils.packOffset(cornerBounds.right, cornerBounds.bottom))

        val left = Offset.getX(bottomLeft)
        val top = Offset.getY(bottomLeft)
        val right = Offset.getX(topRight)
        val bottom = Offset.getY(topRight)

        val offset = panel.handlePosition(expanded)
        val px = Offset.getX(offset)
        val py = Offset.getY(offset)
        // Both ranges are inclusive, so a handle lying exactly on an edge counts as inside.
        return px in left..right && py in top..bottom
    }
}
