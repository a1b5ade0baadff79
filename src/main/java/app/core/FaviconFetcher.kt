package app.core

import android.app.Application

class FaviconFetcher(private val application: Application) {
    private var fetching = false
    var pageUrl: String? = null
        private set
    var faviconUrl: String? = null
        private set

    suspend fun loadFavicon() {
        // Re-entry guard: fetching is set and never cleared here, so only the first call loads
        // anything.
        if (fetching) {
            return
        }

        fetching = true

        pageUrl = BrowserScriptProvider(application).loadScript()
        faviconUrl = StringBuilder()
            .withTag(FaviconScriptLoader(application).loadScript(), "getFaviconUrl()")
    }
}
