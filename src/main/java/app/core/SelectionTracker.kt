/*
 * Tracks whether anything is selected by folding selection events into a local list and publishing
 * whether it is non-empty.
 */
package app.core

class SelectionTracker(
    private val repository: SelectionSource,
    private val resultState: ValueState<Boolean>) {

    suspend fun observeSelection() {
        val selected = mutableListOf<SelectEvent>()
        repository.events().collect {
            when (it) {
                is SelectEvent -> selected.add(it)
                is DeselectEvent -> selected.remove(it.readItem)
                is CancelEvent -> selected.remove(it.key)
            }
            // This is published after every event, including events that change nothing.
            resultState.value = selected.isNotEmpty()
        }
    }
}
