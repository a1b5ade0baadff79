/*
 * Suspends while the given state provider observes its flow.
 */
package app.core

suspend fun flowCollectCoroutine(stateProvider: StateProvider) { stateProvider.observeFlow() }
