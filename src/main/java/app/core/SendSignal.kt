/*
 * Suspends until the channel's await returns, discarding the Unit result.
 */
package app.core

suspend fun sendSignal(channel: ResultChannel<Unit>) {
    channel.await()
}
