/*
 * Callback that sets the shared Boolean state back to false.
 */
package app.core

import androidx.compose.runtime.MutableState

private class ResetFlagAction(
    private val flag: MutableState<Boolean>,
): () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
