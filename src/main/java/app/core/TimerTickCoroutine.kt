/*
 * Launches one tick of the current timer state in the held timer host's scope.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.tickTimer(tick: Long,dispatcherHolder: MutableState<TimerHost>, timerState: State<TimerState>) {
    dispatcherHolder.value.scope.launch {
        timerState.value.tick(tick)
    }
}
