/*
 * Holds a tab entity with its icons and saved state, loaded on demand from the repository. Each is
 * cached behind a SoftReference, so the cache can be dropped under memory pressure and reloaded on
 * the next call.
 */
package app.core

import android.graphics.Bitmap
import android.os.Bundle
import java.lang.ref.SoftReference

data class TabRecord(val tab: TabEntity) {
    private var savedState: SoftReference<Bundle>? = null
    private var iconCache: SoftReference<TabIcons>? = null
    suspend fun loadIcons(vm: BrowserRepository): TabIcons {
        iconCache?.get()?.let { return it }
        val result = vm.loadThumbnail(tab.snapId)
        val tabIcons: TabIcons
        if (result.isSuccess) {
            val thumbnail = result.getOrThrow()
            // A successful load with a null thumbnail still caches icons whose bitmaps are both
            // null.
            tabIcons = TabIcons(thumbnail?.bitmap, thumbnail?.thumbnail)
            iconCache = SoftReference(tabIcons)
        } else {
            // A failed load is not cached so it can be retried.
            tabIcons = TabIcons(null, null)
        }
        return tabIcons
    }

    suspend fun loadSavedState(vm: BrowserRepository): Bundle? {
        savedState?.get()?.let { return it }
        // A failed or null load returns null and leaves the cache unchanged, so the next call
        // retries.
        return vm.loadState(tab.stateId).getOrNull()
            ?.also {
                savedState = SoftReference(it)
            }
    }

    class TabIcons(val icon: Bitmap?, val preview: Bitmap?)
}
