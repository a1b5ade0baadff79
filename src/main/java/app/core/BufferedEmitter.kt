/*
 * Plays a decaying pulse on a float animation.
 */
package app.core

import androidx.compose.animation.core.Animatable

class BufferedEmitter(private val buffer: Animatable<Float, *>) {

    suspend fun pulse() {
        // Snapping restarts each pulse from 1, even mid-animation.
        buffer.snapTo(1f)
        buffer.animateTo(
            targetValue = 0f,
            animationSpec = DefaultDispatchers.dispatcher
        )
    }
}
