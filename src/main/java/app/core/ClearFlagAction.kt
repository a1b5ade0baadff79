/*
 * Callback that turns the shared Boolean state off each time it runs.
 */
package app.core

import androidx.compose.runtime.MutableState

private class ClearFlagAction(
    private val flag: MutableState<Boolean>,
): () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
