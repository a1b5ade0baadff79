/*
 * Loads the given URL by passing it to initSession on the browser controller model.
 */
package app.core

import eltatro.T2S.browser.BrowserControllerModel

suspend fun BrowserControllerModel.loadUrl(url: String) {
    initSession(url)
}
