/*
 * Runs OpenTabCoroutine through CoroutineUtils.collectOnIoDispatcher to get the new tab, then
 * refreshes the session for same-domain opens or emits the tab on tabEvents otherwise.
 */
package app.core

import eltatro.T2S.browser.BrowserControllerModel
import eltatro.T2S.browser.model.Tab

internal suspend fun openTabJob(
    arguments: BrowserControllerModel,
    uri: String,
    title: String,
    isSameDomain: Boolean
) {
    val newTab: Tab = CoroutineUtils.collectOnIoDispatcher(with(arguments) { OpenTabCoroutine(session, uri, title, null, isSameDomain) })
    if (isSameDomain) {
        arguments.refreshSession()
    } else {
        // The new tab is passed on only in this branch.
        ArrayUtils.emitWrapped(arguments.tabEvents, newTab)
    }
}
