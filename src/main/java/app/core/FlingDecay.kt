/*
 * Passes vertical scroll and fling amounts to an AnchorSource and ignores the horizontal part. c
 * consumes only negative y deltas when source is 1, and d passes any y delta on when source is 1.
 * a flings and claims the whole velocity, while e flings only for a negative y velocity while the
 * offset is above minOffset.
 */
package app.core

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity

/*
        *  Hands upward scroll deltas and flings over to [animationState].
        */
        class FlingDecay(val animationState: AnchorSource<Any?>) : zl3 {

            override fun c(
                available: Offset,
                source: Int
            ): Offset {
                val pixels = available.y
                return if ( pixels < 0f && source == 1 ) {
                    Offset(0f, animationState.consumeDelta(pixels))
                } else Offset.Zero
            }

            override fun d(
                source: Int,
                consumed: Offset,
                available: Offset,
            ): Offset {
                return if ( source == 1 ) {
                    Offset(0f, animationState.consumeDelta(available.y))
                } else Offset.Zero
            }

            override suspend fun a(consumed: Velocity, available: Velocity): Velocity {
                val toFling = Offset(available.x, available.y).y
                animationState.performFling(toFling)
                return available
            }

            override suspend fun e(available: Velocity): Velocity {
                val toFling = Offset(available.x, available.y).y
                // For example, a y velocity of -800 with offset 120 and minOffset 0 flings and
                // returns the velocity. With offset 0 it returns Velocity.Zero and nothing moves.
                if ( toFling < 0f ) {
                    val offset = (animationState.offset.value as Number).toFloat()
                    if (offset > animationState.minOffset) {
                        animationState.performFling(toFling)
                        return available
                    }
                }
                return Velocity.Zero
            }
        }
