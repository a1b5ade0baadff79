/*
 * Animates an Animatable to one value using the spec currently held in state, then passes the
 * reached value to onUpdate if one is set.
 */
package app.core

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.State

/*
 *   Coroutine for animating state value update.
 */
class ValueUpdater(
    val value: Any?,
    val animatable: Animatable<Any?, *>,
    val state: State<AnimationSpec<Any?>>,
    val onUpdate: State<((Any?) -> Unit)?>
) {
    suspend fun invoke() {
        // When the value already equals the target, no animation restarts and onUpdate is not
        // called.
        if (value == animatable.targetValue)
            return
        animatable.animateTo(value, state.value)
        onUpdate.value?.invoke(animatable.value)
    }
}
