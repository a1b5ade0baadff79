package app.core

import eltatro.T2S.browser.model.Tab
import kotlin.time.Duration.Companion.seconds

/**
 * Opens request (a url, or an address to complete) in a new tab, selecting it if asked.
 */
suspend fun TabManager.openTab(
    request: CharSequence?,
    baseUrl: String,
    selectTab: Boolean,
): Tab {
    // A null request gives a null url, which is still passed to findEntry.
    val url = request?.let { it.resolveUrl(2.seconds.inWholeMilliseconds.toInt()) }
    // A failed lookup throws here, before any tab is built or added.
    val historyEntry = tabFactory.findEntry(url, baseUrl).getOrThrow()
    val tab = tabBuilder.create(this, host, historyEntry)
    tabs.add(tab)
    // The tab is added before it is selected, so selection finds it in tabs.
    if (selectTab) selectTab(tab)
    return tab
}
