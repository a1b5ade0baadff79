/*
 * Waits until no active tab can go forward, then detaches every tab's view and signals recreation
 * after a pause.
 */
package app.core

import kotlinx.coroutines.delay

class TabCleanupJob(private val _host: TabManager.Host) {
    suspend fun run() {
        var allWebsiteTabs = _host.browserModel.takeSnapshot()
        // Polls every 200 ms with a fresh snapshot until the condition clears.
        while (allWebsiteTabs.activeTabs.any { it.browserView?.canGoForward()==true }) {
            delay(200)
            allWebsiteTabs = _host.browserModel.takeSnapshot()
        }
        for (tab in allWebsiteTabs.tabs) {
            tab.clearFileChooser()
            tab.browserView?.pauseTimers()
            tab.browserView = null
        }

        restoring = false

        delay(800)
        _host.recreateEvent postValue Unit
    }
}
