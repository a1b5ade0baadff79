/*
 * Saves favorites by handing the repository's copied list to RecordSaveTask and blocking while its
 * write runs on the IO dispatcher.
 */
package app.core

import kotlinx.coroutines.Dispatchers

internal class RecordSaver(private val repository: FavorsRepository) {

    suspend fun NavigationProvider.save() {
        val task = RecordSaveTask(repository, repository.copyFavorites())
        Helpers2.runCoroutineBlocking(Dispatchers.IO) { with(task) { persist() } }
    }
}
