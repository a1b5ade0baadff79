/*
 * Turns a Uri into a ready ViewNavigator: it copies the file to the cache, parses it, builds the
 * navigation list from the spine and nav items, and lets the consumer produce the DocumentBytes.
 * It then creates the navigator on the main dispatcher and waits for its start page to load. Any
 * throw after the EpubPackage is opened closes it before rethrowing.
 */
package app.core

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FileImportJob(
    private val store: ViewNavigator.DefaultEpubSource,
    private val uri: Uri,
    private val consumer: suspend (PackageReader) -> DocumentBytes,
) {
    suspend fun run(): ViewNavigator {
        val result = store.copyToCache(uri)
        val file = result.file

        // parse the package; a file that cannot be parsed is rejected
        val parsed = PubBoxParser().parse(file.absolutePath)
            ?: throw MalformedEpubException()
        val reader = PackageReader(parsed)
        val epub = EpubPackage(reader, file.name)
        val navItems = reader.navItems
        val spineEntries = reader.spineEntries
        val list = ArrayList<NavNode<ViewNavigator.SpineItem>>(spineEntries.size)
        val bytes: DocumentBytes
        try {
            // A document whose spine has no entries is rejected before any navigation is built.
            if (epub.spine.isEmpty()) throw EmptyDocumentException()
            for (entry in spineEntries) ViewNavigator.buildNav(list, epub.basePath, navItems, entry)
            ViewNavigator.fillNav(list, navItems.lastIndex, true, epub.basePath, navItems)
            bytes = consumer(reader)
        } catch (t: Throwable) {
            epub.close()
            throw t
        }
        try {
            return withContext(Dispatchers.Main) {
                val navigator = ViewNavigator(bytes, result, epub, list, store.scope)
                // run returns only after awaiting the start page's load.
                val pending = navigator.loadPage(navigator.config.startPage)
                pending.await()
                navigator
            }
        } catch (t: Throwable) {
            epub.close()
            throw t
        }
    }
}
