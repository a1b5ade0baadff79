/*
 * On each slider change, sets the shared value to 1.3 and then posts the new position to the
 * observable.
 */
package app.core

import androidx.compose.runtime.MutableState

private class SliderChangeHandler(
    private val slider: Observable<Float>,
    private val sliderValue: MutableState<Float>,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        sliderValue.value = 1.3f
        slider.postValue(value)
    }
}
