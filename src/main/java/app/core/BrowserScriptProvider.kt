/*
 * Reads the bundled browser script from assets on the IO dispatcher the first time and keeps it in
 * cachedScript, so later calls skip the read.
 */
package app.core

import android.app.Application
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BrowserScriptProvider(private val application: Application) {

    private var cachedScript:String?=null

    suspend fun loadScript():String{
        if (cachedScript!=null) return cachedScript!!
        cachedScript= withContext(Dispatchers.IO){
            application.assets.open("js_compiled/eltatro/T2S/js/browser/browser.js")
                .use { InputStreamReader(it, Charsets.UTF_8).use(InputStreamReader::readText) }
        }
        return cachedScript!!
    }

}
