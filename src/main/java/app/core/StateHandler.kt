/*
 * Carries out sharing commands for one flow: START collects the flow into the collector and STOP
 * does nothing. A reset command clears the collector when the seed is the no-value sentinel, and
 * otherwise sets the seed value.
 */
package app.core

import kotlinx.coroutines.flow.Flow

internal class StateHandler(val flow: Flow<Any?>, val state: ValueCollector<Any?>, val seedValue: Any?) {

    suspend operator fun invoke(command: SharingCommand) {
        when (command) {
            SharingCommand.START -> flow.collect(state)
            SharingCommand.STOP -> Unit
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                if (seedValue === FlowUtils.noValueSentinel) {
                    state.reset()
                } else {
                    state.set(seedValue)
                }
            }
        }
    }
}
