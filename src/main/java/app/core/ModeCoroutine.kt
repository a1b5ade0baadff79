/*
 * Feeds a flow into a value collector according to a sharing mode. Eagerly collects at once, and
 * Lazily first waits for a subscriber. Any other mode turns subscriber counts into commands that
 * StateHandler carries out.
 */
package app.core

import kotlinx.coroutines.flow.Flow

private suspend fun Flow<Any?>.runMode(state: ValueCollector<Any?>, source: SharingMode, data: Any?) {
    when (source) {
        SharingMode.Eagerly -> {
            this@runMode.collect(state)
            return
        }

        SharingMode.Lazily -> {
            // wait for the first subscriber
            state.subscriptionCount.awaitPredicate { it > 0 }
            this@runMode.collect(state)
            return
        }

        else -> Unit
    }
    val mode = source.sharingFor(state.subscriptionCount)

    val commands = KeyData2.asFlow(mode)
    commands.collectWith(StateHandler(this@runMode, state, seedValue = data)::invoke)
}
