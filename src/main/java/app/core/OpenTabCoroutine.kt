package app.core

import eltatro.T2S.browser.model.Tab
import kotlin.time.Duration.Companion.seconds

internal suspend fun TabManager.openTab(
    request: CharSequence?,
    baseUrl: String,
    pendingRequest: WebClientListener.PendingRequest?,
    selectTab: Boolean,
): Tab {
    // A null request gives a null url, which is still passed to findEntry.
    val url = request?.let { resolveUrl(it, 2.seconds.inWholeMilliseconds.toInt()) }
    // A failed lookup throws here, before any tab is built or added.
    val historyEntry = tabFactory.findEntry(url, baseUrl).getOrThrow()
    val tab = tabBuilder.create(this, host, historyEntry)
    if (pendingRequest != null) tab.pendingRequest = pendingRequest
    tabs.add(tab)
    // The tab is added before it is selected, so selection finds it in tabs.
    if (selectTab) selectTab(tab)
    return tab
}
