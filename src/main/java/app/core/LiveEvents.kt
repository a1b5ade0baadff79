/*
 * Extension helpers that wrap a value in a new ConsumableValue and set it as the current value,
 * for either state type.
 */
@file:JvmName("LiveEvents")

package app.core

/**
 * Sets a new one-time event (a [ConsumableValue]) holding [value].
 */
fun <T> ObservableState<in ConsumableValue<T>>.emitWrapped(value: T) {
    setValue(ConsumableValue(value))
}

fun <T> MutableLiveValue<in ConsumableValue<T>>.emitWrappedAlt(value: T) {
    setValue(ConsumableValue(value))
}
