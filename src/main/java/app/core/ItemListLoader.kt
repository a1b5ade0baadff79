package app.core

/**
 * Передаёт список элементов [JsonLocalLoader.JsonItem] вместе с [store]
 * в [JsonLocalLoader.loadToDb].
 */
private class Loader(
    private val loader: JsonLocalLoader,
    private val store: ItemStore,
    private val items: List<JsonLocalLoader.JsonItem>,
) {

    /**
     * Runs a single loadToDb call for the given store and items.
     */
    suspend fun run() {
        loader.loadToDb(store, items)
    }
}
