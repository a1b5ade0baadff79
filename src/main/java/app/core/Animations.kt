/*
 * Runs animations for an AnimatableState by sampling an AnimationSpec2 once per frame and writing
 * each sample back into the state. animateDecay and animateTo wrap their inputs in a spec and pass
 * it to animateInternal. animateInternal builds an ac either on the first frame or at a given
 * start time, then keeps awaiting frames while its d() returns true. Each frame goes through
 * updateAnimationState, which turns the frame time into play time using the duration scale,
 * updates the ac, copies it into the state with syncState and then calls the caller's block.
 */
package app.core

import androidx.compose.animation.core.AnimationSpec
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Drives [spec] frame by frame and keeps [initialState] in sync until the animation stops running.
 */
suspend fun <T, V : ic> animateInternal(
    initialState: AnimatableState<T, V>,
    spec: AnimationSpec2<T, V>,
    startTime: Long,
    block: (ac<T, V>) -> Unit,
) {
    // The spec is sampled at play time 0, so the start value and velocity come from the spec
    // rather than from the state.
    val initialValue = spec.valueAt(0L)
    val initialVelocity = spec.velocityAt(0L)
    var startState: ac<T, V>? = null
    try {
        if (startTime == Long.MIN_VALUE) {
            // No start time given: the first frame time becomes the start time.
            val durationScale = getDurationScale(coroutineContext)
            val onFrame: (Long) -> Unit = { frameTime ->
                startState = ac(
                    initialValue,
                    spec.typeConverter,
                    initialVelocity,
                    frameTime,
                    spec.targetValue,
                    frameTime
                ) { initialState.isRunning = false }.apply {
                    updateAnimationState(frameTime, durationScale, spec, initialState, block)
                }
            }
            // Infinite specs wait through awaitInfiniteFrame and the others through awaitFrame,
            // and this choice is repeated in the loop below.
            if (spec.isInfinite) awaitInfiniteFrame(onFrame) else awaitFrame { onFrame(it) }
        } else {
            startState = ac(
                initialValue,
                spec.typeConverter,
                initialVelocity,
                startTime,
                spec.targetValue,
                startTime
            ) { initialState.isRunning = false }.apply {
                updateAnimationState(startTime, getDurationScale(coroutineContext), spec, initialState, block)
            }
        }

        // startState is non-null here because either the frame callback or the else branch has
        // assigned it. The loop runs while d() is true, which is the same value syncState copies
        // into isRunning.
        while (startState!!.d()) {
            val durationScale = getDurationScale(coroutineContext)
            val onFrame: (Long) -> Unit = { frameTime ->
                startState!!.updateAnimationState(frameTime, durationScale, spec, initialState, block)
            }
            if (spec.isInfinite) awaitInfiniteFrame(onFrame) else awaitFrame { onFrame(it) }
        }
    } catch (e: CancellationException) {
        startState?.i?.value = false
        // isRunning is cleared only when the state's lastFrameTime still equals this run's g,
        // which is the value syncState last copied. If another run has synced a different frame
        // time since then, its running flag is left alone.
        if (startState?.g == initialState.lastFrameTime) {
            initialState.isRunning = false
        }
        throw e
    }
}

/**
 * Runs a decay animation that starts from the state's current value and velocity.
 */
suspend fun <T, V : ic> AnimatableState<T, V>.animateDecay(
    decay: DecayProvider,
    block: (ac<T, V>) -> Unit,
): Unit = animateInternal(
    this,
    DecayingAnimation(
        decay,
        typeConverter,
        value,
        velocity
    ),
    Long.MIN_VALUE,
    block
)

/**
 * Start animation to target.
 */
suspend fun <V : ic> AnimatableState<Float?, V>.animateTo(
    value: Float?,
    spec: AnimationSpec<Float?> = defaultAnimationSpec(),
    sequential: Boolean = false,
    block: (ac<Float?, V>) -> Unit = {}
) {
    // A sequential call starts from the state's lastFrameTime and skips waiting for a first frame.
    // Otherwise Long.MIN_VALUE makes the start time the time of the next frame.
    animateInternal(
        initialState = this,
        spec = TargetAnimation(spec, typeConverter, this.value, value, velocity),
        startTime = if (sequential) lastFrameTime else Long.MIN_VALUE,
        block = block,
    )
}

fun <T, V : ic> ac<T, V>.updateAnimationState(
    frameTime: Long,
    durationScale: Float,
    spec: AnimationSpec2<T, V>,
    initialState: AnimatableState<T, V>,
    block: (ac<T, V>) -> Unit
) {
    // A scale of 0 avoids the division and samples the spec at its duration. Otherwise real
    // elapsed time is divided by the scale: with 32,000,000 ns elapsed and a scale of 2, play time
    // is 16,000,000 ns.
    val playTimeNanos = if (durationScale == 0f) {
        spec.duration
    } else {
        ((frameTime - c) / durationScale).toLong()
    }
    g = frameTime
    e.value = spec.valueAt(playTimeNanos)
    f = spec.velocityAt(playTimeNanos)
    if (spec.isFinishedAt(playTimeNanos)) {
        h = g
        i.value = false
    }
    syncState(initialState)
    block(this)
}

/**
 * Without a DurationScale in the context the scale is 1.0, and a negative scale makes check throw
 * IllegalStateException.
 */
fun getDurationScale(context: CoroutineContext): Float {
    val scale = context[DurationScale.Key]?.scaleFactor ?: 1.0f
    check(scale >= 0f)
    return scale
}

fun <T, V : ic> ac<T, V>.syncState(state: AnimatableState<T, V>) {
    state.valueState.value = b()
    val target = state.velocity
    val source = f
    val size = target.b()
    for (index in 0 until size) {
        target.e(index, source.a(index))
    }
    state.finishedTime = h
    state.lastFrameTime = g
    state.isRunning = d()
}
