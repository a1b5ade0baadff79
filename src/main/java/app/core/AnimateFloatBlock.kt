/*
 * Runs the owner's float animation toward a fixed target with the stored spec when invoked.
 */
package app.core

import androidx.compose.animation.core.AnimationSpec

class AnimateFloatBlock(
    private val owner: FloatHolder,
    private val target: Float,
    private val spec: AnimationSpec<Float>
) {
    suspend operator fun invoke() {
        owner.animatable.animateTo(target, spec)
    }
}
