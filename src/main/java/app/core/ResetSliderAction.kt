/*
 * Callback that puts the shared slider value back to 1.
 */
package app.core

import androidx.compose.runtime.MutableState

private class ResetSliderAction(
    private val sliderValue: MutableState<Float>,
): () -> Unit {
    override fun invoke() {
        sliderValue.value = 1f
    }
}
