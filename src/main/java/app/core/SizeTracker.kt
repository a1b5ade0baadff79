/*
 * Sets sizeState to the centre of the measured size, then registers two input handlers through
 * u22.b. Both handlers do nothing unless animated is true.
 */
package app.core

class SizeTracker(
    private val sizeState: dj3<zr3>,
    private val animated: Boolean,
    private val sizeSpec: ni3,
    private val pointerState: dj3<o94>,
    private val enabledFlag: h95<() -> Boolean>,
    private val resetTrigger: h95<() -> Unit>,
) {

    suspend fun track(scope: o74) {

        val packedSize = scope.a()
        // Width is the upper 32 bits of the packed size. Integer division rounds down, so width
        // 401 gives centerX 200.
        val width  = (packedSize shr 32).toInt()
        val height = jm2.b(packedSize)

        val centerX = width  / 2
        val centerY = height / 2

        // Store the centre of the measured size as the initial offset
        val globalPosition = gg.a(centerX, centerY)
        // The x value is read back from the upper 32 bits of globalPosition, the same way as the
        // width.
        val gx = (globalPosition shr 32).toInt()
        val gy = em2.b(globalPosition)

        sizeState.value = zr3(
            z7.b(gx, gy)
        )

        // The second handler reads resetTrigger.value each time it runs, so a newer function
        // stored there is the one invoked.
        u22.b(
            scope,
            en5(
                m94(scope),
                { pressScope, offset ->
                    if (animated) {

                        f8.j(
                            se0(
                                pressScope,
                                offset.a,
                                sizeSpec,
                                pointerState,
                                enabledFlag,
                            )
                        )

                    }
                },
                { _ ->
                    if (animated) {
                        resetTrigger.value.invoke()
                    }
                },
            )
        )
    }
}
