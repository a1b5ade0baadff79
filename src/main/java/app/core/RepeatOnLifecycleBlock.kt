/*
 * Runs block through the owner's lifecycle using collectWhenStarted, passing RESUMED as the target
 * state.
 */
package app.core

import androidx.lifecycle.Lifecycle

class RepeatOnLifecycleBlock(
    val lifecycleOwner: LifecycleSource,
    val block: suspend CoroutineScope3.() -> Unit
) {
    suspend operator fun invoke() {
        val lifecycle = lifecycleOwner.lifecycle()
        lifecycle.collectWhenStarted(Lifecycle.State.RESUMED, block)
    }
}
