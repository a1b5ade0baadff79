/*
 * Loads favicons and fetches tab entries, failing on error, then builds the TabManager.
 */
package app.core

suspend fun loadList(config: TabManager.TabManagerConfig, host: BrowserHost): TabManager {
    config.cacheStore.loadFavicon()
    val tabs = config.tabFactory.listEntries().getOrThrow()
    return config.listener.create(
        host,
        tabs
    )
}
