/*
 * Polls while the controller is loading: each tick launches refresh on the billing controller and
 * reschedules itself a minute later, stopping once the state leaves Loading.
 */
package app.core

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class StateWatcher(
    val state: StateController,
    val scope: BillingController,
    logger: BillingLogger
) {

    val ticker: Runnable = object : Runnable {
        override fun run() {
            if (state.state.value is SingletonState.Loading) {
                GlobalScope.launch { refresh(scope) }
                WorkerHandler.postDelayed(this, 60000L)
            }
        }
    }

    init {
        // The exception is only created here, never thrown.
        if (state.state.value !is SingletonState.Loading) {
            IllegalStateException()
        }
        // The first tick runs at once during construction.
        ticker.run()
    }
}
