/*
 * Appends page events to an item store and remembers the index of the latest one, so a snapshot
 * can give each stored event its absolute index; update and snapshot take the same mutex.
 */
package app.core

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Records page events together with their running index, guarded by a mutex.
 */
class PagedList<T> {
    val store = ItemStore<T>()
    val scope = Mutex()
    var maxIndex = -1
    suspend fun snapshot(): List<IndexedValue2<PageEvent<T>>> {
        scope.withLock {
            val itemStore = store.getAll()
            // Counts back from maxIndex so the newest stored event gets maxIndex: three stored
            // events with maxIndex 9 get indices 7, 8 and 9.
            val firstLoadedItembIndex = maxIndex - itemStore.size + 1
            return itemStore.mapIndexed { index, event -> IndexedValue2<PageEvent<T>>(index + firstLoadedItembIndex, event) }
        }
    }
    suspend fun update(update: IndexedValue2<PageEvent<T>>) {
        scope.withLock {
            maxIndex = update.index
            store.add(update.value)
        }
    }
}
