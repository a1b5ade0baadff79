package app.core

import androidx.compose.runtime.MutableState

// Tracks added items that were not removed yet and publishes whether any remain
class NonEmptyCollector(
  private val flow: ChangeSource,
  private val result: MutableState<Boolean>,
) {
  suspend fun collectNonEmpty() {
    // Removal drops only the first equal item, so an item added twice stays counted after a single
    // removal.
    val items: MutableList<ItemAdded> = mutableListOf()

    flow.changes().collect { change ->
      when (change) {
        is ItemAdded -> items.add(change)
        is ItemRemoved -> items.remove(change.item)
      }

      // Runs after every change, duplicates included.
      result.value = items.isNotEmpty()
    }
  }
}
