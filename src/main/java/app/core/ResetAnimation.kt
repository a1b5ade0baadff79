/*
 * Animates the holder's animatable back to zero with the given spec.
 */
package app.core

import androidx.compose.animation.core.AnimationSpec

class ResetAnimation(val holder: AnimationHolder, val animatable: AnimationSpec<Float>) {
  suspend operator fun invoke() {
    holder.animatable.animateTo(0f, animatable)
  }
}
