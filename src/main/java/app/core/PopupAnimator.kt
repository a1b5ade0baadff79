package app.core

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.unit.DpSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PopupAnimator(
    private val component: PopupBuilder,
    private val dropdown: PopupHost,
    private val view: View,
    private val chips: DensityScope,
    private val alignFunc: Float,
    private val chip: SignalChannel<Unit>,
    private val disposable: State<((DpSize) -> Unit)?>,
    private val isKeyboard: State<Boolean>,
    private val separator: State<Offset>,
    private val input: State<(DensityScope) -> Offset>,
    private val entries: MutableState<Offset>,
    private val builder: State<Float>
) {
    suspend fun show(scope: CoroutineScope) {

        // Instantiate the popup
        val result = component.create(dropdown, view, chips, alignFunc)

        // Publish the initial value
        val lastKeyboard = LongValue()
        // lastKeyboard keeps the last packed size, so later updates publish only on change.
        val currentKeyboard = result.getElapsed()
        // With no callback set, nothing is published, but the size is still recorded as seen.
        disposable.value?.invoke(DpSize(chips.toDpSize(currentKeyboard.unpackLong())))
        lastKeyboard.value = currentKeyboard

        // Handle events in a separate coroutine
        scope.launch {
            // Each chip signal resets the popup, concurrently with the position updates below.
            chip.collect { result.reset() }
        }

        try {

            // Re-run the update whenever the observed state changes
            buildScopedFlow {
                if (isKeyboard.value) {

                    // Get the current popup position
                    val anchor = separator.value

                    // Get the input field's location
                    val menu = input.value(chips)

                    // Offset the location by the stored position only when it is specified
                    val local = if (menu.isSpecified) entries.value + menu else Offset.Unspecified

                    // Update the position
                    result.updatePosition(builder.value, anchor, local)

                    // Publish new dimensions
                    val incomingKeyboard = result.getElapsed()
                    // The packed longs are compared so an unchanged size does not invoke the
                    // callback again.
                    if (!incomingKeyboard.isSameLong(lastKeyboard.value)) {
                        lastKeyboard.value = incomingKeyboard
                        disposable.value?.invoke(DpSize(chips.toDpSize(incomingKeyboard.unpackLong())))
                    }
                } else {
                    // Dismiss the popup while hidden
                    result.dismiss()
                }

            }.drain()
        } catch (e: Throwable) {
            // Cancellation of this coroutine also lands here, so the popup is dismissed before the
            // exception propagates.
            result.dismiss()
            throw e
        }
        result.dismiss()
    }
}
