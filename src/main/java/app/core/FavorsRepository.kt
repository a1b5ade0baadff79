package app.core

import android.app.Application
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.ArrayList

class FavorsRepository(application: Application) : FavorsSource {
    /**
     * Null until loadFavorites finishes. Every accessor uses !!, so instances must come from
     * Factory.get, which loads first.
     */
    private var favorites: ArrayList<Favor>? = null
    private val storage = FileStorage(application.filesDir.resolve("TTS.favors"))

    private val syncTrigger = SyncLazy {
        CoroutineScopes.appScope.launch(block = SyncFavorsTask(this))
    }

    private suspend fun loadFavorites() {
        favorites = AppUtils.collectOnBackground(LoadFavorsTask(this))
    }

    // Method to return a copy of the list
    fun copyFavorites(): ArrayList<Favor> {
        // The copy is shallow. Callers can reorder it freely, but the Favor objects are shared.
        return ArrayList(favorites!!) // Return a new list
    }

    override fun getFavorites(): ArrayList<Favor> {
        return copyFavorites() // Return a copy instead of the original
    }

    override fun findFavor(key: String, text: String, group: String): Favor? {
        return favorites!!.firstOrNull {
            it.key == key && it.text == text && it.group == group
        }
    }

    override fun saveFavor(favor: Favor) {
        val existingFavor = findFavor(favor.key, favor.text, favor.group)
        val list = favorites!!

        // If the favorite already exists, update it. Otherwise, add it to the list
        if (existingFavor != null) {
            // Same key, text and group with unchanged level and mode means nothing to store, and
            // no sync is scheduled.
            if (favor.level == existingFavor.level && favor.mode == existingFavor.mode) return

            val index = list.indexOf(existingFavor)
            list.removeAt(index)
            list.add(index, favor) // Re-use the index to keep the list order
        } else {
            list.add(favor)
        }

        // The in-memory list is already updated before a sync is requested.
        syncTrigger.schedule(2000L)
    }

    override fun removeFavor(favor: Favor) {
        // Matching uses key, text and group only; the argument's level and mode are ignored.
        val index = favorites!!
            .indexOfFirst { favor.key == it.key && favor.text == it.text && favor.group == it.group }

        if (index < 0) {
            // Not in the list
            return
        }

        val list = favorites!!
        list.removeAt(index)

        syncTrigger.schedule(2000L)
    }

    class Factory(
        private val app: Application
    ) : FavorsSource.Factory {

        /**
         * Loading starts as soon as the factory is built. Every get waits for it and returns the
         * same instance.
         */
        private val scope = CoroutineScopes.appScope.async(Preconditions.defaultContext()) {
            FavorsRepository(app).also { it.loadFavorites() }
        }

        override suspend fun get(): FavorsSource {
            return scope.await()
        }
    }
}
