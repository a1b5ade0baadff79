/*
 * Loads two scripts once per instance: an init script, and a favicon script with a trailing
 * getFaviconUrl() call appended.
 */
package app.core

import android.app.Application

class FaviconFetcher(private val application: Application) {
    private var fetching = false
    var initScript: String = ""
        private set
    var urlScript: String = ""
        private set

    suspend fun loadFavicon() {
        if (fetching) {
            return
        }

        // Set before loading, so any later call returns at once.
        fetching = true

        initScript = BrowserScriptProvider(application).loadScript()
        urlScript = FaviconScriptLoader(application).loadScript() + "\ngetFaviconUrl()"
    }
}
