/*
 * Keeps the target view from growing too tall: after each layout pass, if the laid-out height
 * exceeds a limit derived from screen size, the target's height is forced down. Nothing happens
 * while the host has no context.
 */
package app.core

import android.view.View
import kotlin.math.max

private class LayoutChangeListener2(
    private val host: BaseFragment2,
    private val target: View,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int, l: Int, t: Int, r: Int, b: Int
    ) {
        val a = this.host
        val b = this.target
        val currentContext = a.contextOrNull()
        if (currentContext != null) {
            val displayMetrics = DensityUtils.displayMetrics(currentContext)
            val dpToPixels = ArrayUtils.dpToPixels(currentContext, 76)
            // The limit is the larger of 76 dp in pixels and a third of the screen height. For
            // example, with heightPixels 1920 the third is 640, so any height over 640 triggers
            // the shrink unless 76 dp is larger.
            val max = max(dpToPixels, displayMetrics.heightPixels / 3)
            if ((bottom - top) > max) {
                AssertionError(
                    "${(bottom - top)} / ${displayMetrics.heightPixels} (${currentContext.resources.displayMetrics.density})"
                )
                val layoutParams = b.layoutParams
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                // The new height is the smaller of 68 dp and a third of the screen, which is
                // always at or below the limit, so the next layout pass does not shrink it again.
                layoutParams.height =
                    kotlin.math.min(ArrayUtils.dpToPixels(currentContext, 68), displayMetrics.heightPixels / 3)
                b.setLayoutParams(layoutParams)
            }
        }
    }
}
