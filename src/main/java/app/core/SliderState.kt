/*
 * Applies slider progress to the current SliderModel using the Interpolator that attach last
 * captured from runWith; before any attach, onProgress uses ColorSet.defaultSet.
 */
package app.core

internal class SliderState(private val stateHolder: ValueHolder<SliderModel>) : SliderBinding, SliderScope {
    private var snapshot: Interpolator = ColorSet.defaultSet

    override suspend fun attach(token: TokenType, block: suspend (SliderScope) -> Unit) {
        this.stateHolder.value.interactor.runWith(token) { current ->
            this.snapshot = current
            block(this)
        }
    }

    override fun onProgress(fraction: Float) {
        val value = this.stateHolder.value
        value.apply(this.snapshot, value.toValue(fraction), 1)
    }
}
