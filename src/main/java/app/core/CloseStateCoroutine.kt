package app.core

// Animates to ClosedState.Closed.
suspend fun closeStateCoroutine(filteredFlow: FilteredFlow) { filteredFlow.close() }
