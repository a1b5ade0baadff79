/*
 * Computes main-axis offsets for list items that lie outside the visible range, and animates each
 * placeable of a measured item toward its new position. computeAdjustedOffset reads
 * anchorPosition, headroomPosition, startOffset and endOffset, so these must be set before it is
 * called; it sums the sizes of the items in between through findItemOffset. animatePlacement first
 * resizes the PlacementState's animation list to match the item's placeable count. For each
 * placeable whose stored target has moved, it then stores the new target relative to itemOffset
 * and launches an animation in scope when a cached spec exists.
 */
package app.core

import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

internal class LazyItemAnimator(
    val scope: CoroutineScope3,
    val vertical: Boolean
) {
    val lineAnimations = mutableMapOf<Any, Any>()
    var keyToPosition: Map<Any, Int> = emptyMap()
    var headroomPosition = -1
    var anchorPosition = -1
    val trackedKeys = mutableSetOf<Any>()

    var startOffset = 0
    var endOffset = 0

    /**
     * Picks the y component of the packed offset for a vertical layout and the x component
     * otherwise.
     */
    fun Long.mainAxisOffset(): Int {
        return if (vertical) {
            IntOffset(this).y
        } else {
            IntOffset(this).x
        }
    }

    // Offset for an item outside the visible range: the sizes of the items
    // between it and the edge are added to (or taken from) the edge offset.
    fun computeAdjustedOffset(
        itemIndex: Int,
        itemSize: Int,
        fence: Int,
        itemOffset: Long,
        movingForward: Boolean,
        staggeredOffset: Int,
        currentOffset: Int,
        itemList: ArrayList<MeasuredListItem>
    ) = when {
        (if (!movingForward) anchorPosition < itemIndex else anchorPosition > itemIndex) -> {
            // This branch handles an item past the anchor on the side opposite to the movement.
            // Each index in the range adds its size from itemList, or fence when it is absent, and
            // the item is placed that far from startOffset. For example, if the range covers 6 and
            // 7 with sizes 40 and 50, accumulated is 90.
            val newFence = if (!movingForward) RangeUtils.createRangeUntil(anchorPosition + 1, itemIndex)
            else RangeUtils.createRangeUntil(itemIndex + 1, anchorPosition)
            var accumulated = 0
            for (n in newFence.first..newFence.last) {
                val idx = n
                accumulated += findItemOffset(idx, fence, itemList)
            }
            // staggeredOffset and the summed sizes are added before the item's own main-axis
            // offset is applied.
            val base = startOffset + staggeredOffset + accumulated
            base + itemOffset.mainAxisOffset()
        }

        (if (!movingForward) headroomPosition > itemIndex else headroomPosition < itemIndex) -> {
            // This branch handles an item beyond headroomPosition, measured back from endOffset
            // instead of forward from startOffset.
            val base = endOffset
            val newFence = if (!movingForward) RangeUtils.createRangeUntil(itemIndex + 1, headroomPosition)
            else RangeUtils.createRangeUntil(headroomPosition + 1, itemIndex)
            // Starting at itemSize also subtracts the item's own extent, which leaves its leading
            // edge. For example, endOffset 1000, itemSize 60 and 100 of sizes in between give 840
            // before itemOffset is added.
            var accumulated = itemSize
            for (n in newFence.first..newFence.last) {
                val idx = n
                accumulated += findItemOffset(idx, fence, itemList)
            }
            val total = base - accumulated
            total + itemOffset.mainAxisOffset()
        }

        else -> {
            // When neither branch applies, the caller's offset is returned unchanged.
            currentOffset
        }
    }

    fun animatePlacement(
        placementInfo: MeasuredListItem,
        positionData: PlacementState
    ) {
        // Trailing animations are dropped when the item now has fewer placeables.
        while (positionData.animations.size > placementInfo.placeables.size) {
            positionData.animations.removeLast()
        }
        while (positionData.animations.size < placementInfo.placeables.size) {
            // A new animation starts with its target stored relative to itemOffset. For example, a
            // placeable at (10,200) in an item at (0,150) stores (10,50).
            val newIndex = positionData.animations.size
            val targetOffset = placementInfo.getOffsetAt(newIndex)
            val offsetDelta = positionData.itemOffset
            val rawOffset = ViewUtils.packInts(
                IntOffset(targetOffset).x - IntOffset(offsetDelta).x,
                IntOffset(targetOffset).y - IntOffset(offsetDelta).y
            )
            positionData.animations.add(
                PlaceableAnimation(placementInfo.getMainAxisSizeAt(newIndex), rawOffset)
            )
        }

        val keyToSpec = positionData.animations
        val commonOffset = positionData.itemOffset

        for (animIndex in 0 until keyToSpec.size) {
            val record = keyToSpec[animIndex]
            // The absolute position is rebuilt from the relative target plus the current
            // itemOffset. This means a shift of the whole item alone does not start an animation.
            val sharedIntOffset = IntOffset(ViewUtils.packInts(
                IntOffset(record.targetOffset).x + IntOffset(commonOffset).x,
                IntOffset(record.targetOffset).y + IntOffset(commonOffset).y
            ))
            val destIntOffset = IntOffset(
                placementInfo.getOffsetAt(animIndex)
            )

            // The size is refreshed on every pass, even when the placeable has not moved.
            record.mainAxisSize = placementInfo.getMainAxisSizeAt(animIndex)
            val spec = placementInfo.getCachedItem(animIndex)

            if ((sharedIntOffset) != (destIntOffset)) {
                // The new target is stored relative to itemOffset, matching how new animations are
                // created above.
                record.targetOffset = ViewUtils.packInts(
                    destIntOffset.x - IntOffset(commonOffset).x,
                    destIntOffset.y - IntOffset(commonOffset).y
                )

                // When getCachedItem returns null, the target is updated without any animation.
                spec?.let { _ ->
                    record.inProgress.value = true

                    scope.launch {
                        // An interrupted animation falls back to the default spring unless a spring was given.
                        val placeSpec =
                            if (record.offsetAnimatable.runningState.value) {
                                spec as? FloatSpring ?: InterruptionSpec
                            } else {
                                spec
                            }
                        try {
                            // The animation runs toward the relative target, not the absolute
                            // destination.
                            val u = IntOffset(record.targetOffset)
                            record.offsetAnimatable.animateTo(
                                targetValue = u,
                                animationSpec = placeSpec
                            )
                        } catch (_: CancellationException) {
                            return@launch
                        }

                        try {
                            // inProgress is cleared only after animateTo returns normally.
                            record.inProgress.value = false
                        } catch (_: CancellationException) {
                            return@launch
                        }
                    }
                }
            }
        }
    }

    companion object {
        // Size of the item with the given index, scanning the list from its nearer end;
        // the fallback is used when the index is not in the list.
        @JvmStatic
        fun findItemOffset(index: Int, fallback: Int, items: ArrayList<MeasuredListItem>): Int {
            // The scans assume items are ordered by ascending index. A scan stops with fallback as
            // soon as it passes the index, so a gap in the indices also gives fallback. For
            // example, with indices 3 to 10, index 5 gives 2 < 5, so the scan runs from the front.
            if (items.isNotEmpty() && index >= items.first().index && index <= items.last().index) {
                if (index - items.first().index < items.last().index - index) {
                    for (i in 0 until items.size) {
                        val item = items[i]
                        val itemIndex = item.index
                        if (itemIndex == index) {
                            return item.mainAxisSizeWithSpacings
                        }
                        if (itemIndex > index) {
                            return fallback
                        }
                    }
                    return fallback
                }
                // A tie in distance, or an index nearer the end, is scanned from the back.
                for (i in items.lastIndex downTo 0) {
                    val item = items[i]
                    val itemIndex = item.index
                    if (itemIndex == index) {
                        return item.mainAxisSizeWithSpacings
                    }
                    if (itemIndex < index) {
                        return fallback
                    }
                }
            }
            return fallback
        }
    }
}
