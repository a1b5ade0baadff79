/*
 * Passes to ScrollAnimation.getCount2 how far a packed offset shifts under the current scale,
 * minus the packed start offset, for X on the animatable and Y on the pan state.
 */
package app.core

private suspend fun animateOffset(deltaBits: Long, startBits: Long, animatable: Animatable2, panState: PanState, scaleRef: () -> Float) {
    val origPanX = PackedOffset.unpackX(deltaBits)
    val targetX = origPanX + animatable.getCount()
    // The offset is the shift caused by scaling, for example a target of 100 at scale 1.5 gives
    // 150 - 100 = 50.
    val offsetX = targetX * scaleRef() - targetX
    val startIndex = animatable.getIndex()

    ScrollAnimation.getCount2(animatable, offsetX - PackedOffset.unpackX(startBits))
    // If the index dropped by exactly one, the first item's width lost to scaling is passed as a
    // further amount.
    if (startIndex - 1 == animatable.getIndex()) {
        val firstItem = ListUtil.getOrNull(0, animatable.getContent().getItems())
        if (firstItem != null) {
            val minx = -(firstItem.getSize() - firstItem.getSize() * scaleRef())
            ScrollAnimation.getCount2(animatable, minx)
        }
    }

    val origPanY = PackedOffset.unpackY(deltaBits)
    val targetY = origPanY + panState.getCount2()
    val offsetY = targetY * scaleRef() - targetY
    ScrollAnimation.getCount2(panState, offsetY - PackedOffset.unpackY(startBits))

}
