/*
 * Suspends until the animatable has run for the holder's duration, then sets the flag back to
 * false.
 */
package app.core

class DelayedReset(private val viewState: ViewStateHolder) : suspend () -> Unit {

    override suspend operator fun invoke() {
        viewState.animatable.waitFor(ElapsedTime(viewState.duration))
        viewState.flag.value = false
    }
}
