/*
 * Suspends in animateTransform with x, y and z, then calls onDone, if given, after that call
 * returns.
 */
package app.core

internal suspend fun TransformState.animateAndNotify(
    x: Float,
    y: Float,
    z: Float,
    onDone: (() -> Unit)?
) {
    animateTransform(x, y, z)
    onDone?.invoke()
}
