/*
 * Sets this animated value to a ScaleValue of the given scale by calling snapTo.
 */
package app.core

suspend fun AnimatedValue<ScaleValue, *>.scaleAnimation(scale: Float) {
    snapTo(ScaleValue(scale))
}
