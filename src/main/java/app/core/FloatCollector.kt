/*
 * Forwards one float value to a FloatTarget by suspending on its emit.
 */
package app.core

suspend fun collectFloat(source: FloatTarget, value: Float) {
    source.emit(value)
}
