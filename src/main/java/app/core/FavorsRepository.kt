package app.core

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.ArrayList

/**
 * A kept voice: the engine (key), the voice's language (group) and id (text), a title, and the
 * speech rate (level) and pitch (mode) to speak it with.
 */
class Favor(
    val key: String,
    val group: String,
    val text: String,
    val title: String,
    val level: Float,
    val mode: Float
)

/**
 * The kept voices.
 */
interface FavorsSource {
    fun getFavorites(): ArrayList<Favor>

    fun findFavor(key: String, text: String, group: String): Favor?

    fun saveFavor(favor: Favor)

    fun removeFavor(favor: Favor)

    interface Factory {
        suspend fun get(): FavorsSource
    }
}

class FavorsRepository(application: Application) : FavorsSource {
    /**
     * Null until loadFavorites finishes. Every accessor uses !!, so instances must come from
     * Factory.get, which loads first.
     */
    private var favorites: ArrayList<Favor>? = null
    private val storage: File = application.filesDir.resolve("TTS.favors")

    /** Writes the list to the file; scheduled again, a pending write waits anew. */
    private val syncTrigger = Runnable {
        val array = JSONArray()
        for (favor in favorites!!) {
            array.put(JSONObject().put("key", favor.key).put("group", favor.group).put("text", favor.text)
                .put("title", favor.title).put("level", favor.level.toDouble()).put("mode", favor.mode.toDouble()))
        }
        storage.writeText(array.toString())
    }

    private fun Runnable.schedule(delayMillis: Long) {
        MainHandler.removeCallbacks(this)
        MainHandler.postDelayed(this, delayMillis)
    }

    private suspend fun loadFavorites() {
        favorites = withContext(Dispatchers.IO) {
            val list = ArrayList<Favor>()
            if (storage.exists()) {
                val array = JSONArray(storage.readText())
                for (i in 0 until array.length()) {
                    val o = array.getJSONObject(i)
                    list.add(Favor(o.getString("key"), o.getString("group"), o.getString("text"),
                        o.getString("title"), o.getDouble("level").toFloat(), o.getDouble("mode").toFloat()))
                }
            }
            list
        }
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
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        private val scope = GlobalScope.async(Dispatchers.Main.immediate) {
            FavorsRepository(app).also { it.loadFavorites() }
        }

        override suspend fun get(): FavorsSource {
            return scope.await()
        }
    }
}
