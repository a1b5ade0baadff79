/*
 * Holds at most one StartInteraction in stateHolder and reports its lifecycle through the optional
 * reporter. runWithDelay ends any stored interaction, then emits and stores a new one before
 * calling startAction with the event position. runOnce and runPeriodic emit Cancel or Stop for the
 * stored interaction, clear it, and call delayAction.
 */
package app.core

class StateRefresher(
    val startAction: suspend PaddingValues.(Offset) -> Unit,
    val delayAction: suspend PaddingValues.(Velocity) -> Unit,
    val stateHolder: ValueHolder<StartInteraction?>,
    val reporter: ComposeContext?,
) {
    suspend fun runOnce(
        receiver: PaddingValues,
    ) {
        stateHolder.value?.let {
            reporter?.emit(CancelInteraction(it))
            stateHolder.value = null
        }
        // With no stop event there is no measured velocity, so zero is passed.
        delayAction(receiver, Velocity.Zero)
    }

    suspend fun runWithDelay(
        receiver: PaddingValues,
        delay: GestureEvent.Start,
    ) {
        // The old interaction is not cleared here because the assignment below replaces it.
        stateHolder.value?.let {
            reporter?.emit(CancelInteraction(it))
        }
        val newState = StartInteraction()

        reporter?.emit(newState)
        stateHolder.value = newState
        startAction(receiver, delay.position)
    }

    suspend fun runPeriodic(
        receiver: PaddingValues,
        interval: GestureEvent.Stop,
    ) {
        stateHolder.value?.let {
            reporter?.emit(StopInteraction(it))
            stateHolder.value = null
        }
        delayAction(receiver, interval.velocity)
    }
}
