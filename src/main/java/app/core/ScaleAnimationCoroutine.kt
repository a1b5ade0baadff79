/*
 * Animates this Animatable to 1.0 when target is true and to 0.8 otherwise, suspending in
 * animateTo with the given spec.
 */
package app.core

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun Animatable<Float, AnimationVector1D>.animateScale(target: Boolean, spec: AnimationSpec<Float>) {
    val value = if (target) 1.0f else 0.8f
    animateTo(value, spec)
}
