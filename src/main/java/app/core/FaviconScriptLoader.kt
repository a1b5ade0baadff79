/*
 * Reads the getFavicon.js asset as UTF-8 on the IO dispatcher the first time it is needed and
 * keeps the text in memory, so later calls return the cached script without touching the assets.
 */
package app.core

import android.app.Application
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FaviconScriptLoader(private val application: Application) {

    private var cachedScript: String? = null

    suspend fun loadScript(): String {
        cachedScript?.let { return it }

        val scriptText = withContext(Dispatchers.IO) {
            application.assets
                .open("js_compiled/eltatro/T2S/js/browser/getFavicon.js")
                .use { stream -> InputStreamReader(stream, Charsets.UTF_8).use { it.readText() } }
        }

        cachedScript = scriptText
        return scriptText
    }

}
