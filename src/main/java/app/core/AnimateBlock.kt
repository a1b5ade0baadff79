/*
 * Drives a scroll animation from `from` to `to` with a starting velocity. Each frame's absolute
 * value becomes a relative scrollBy delta on the given Scroller.
 */
package app.core

class AnimateBlock (val from: Float, val to: Float, val initialVelocity: Float){
    class AnimationUpdater (
        private val listener: Scroller,
        var last : Float
    ) : (FloatAnimation) -> Unit {
        override fun invoke(state: FloatAnimation) {
            val _value = (state.currentValue() as Number).toFloat()
            // Only the change since the previous frame is scrolled. For example, with last at 10
            // and a value of 14, it scrolls by 4 and last becomes 14.
            listener.scrollBy(_value - last)
            last = _value
        }
    }

    suspend operator fun invoke (listener: Scroller) {
        val anim = AnimationFactory.create(from)

        anim.animateTo(to, ScrollAnimations.spec, initialVelocity, AnimationUpdater(listener, from))
    }
}
