/*
 * Sets busy to true when the URL is null or, once trimmed, fails UrlUtils.isValidUrl.
 */
package app.core

import eltatro.T2S.browser.bookmark.BookmarkEditVMImpl

class UrlBlankObserver(private val viewModel: BookmarkEditVMImpl) :
    Function1<String?, Unit> {

    override fun invoke(s: String?) {
        viewModel.busy.value=
            s == null || !UrlUtils.isValidUrl(
                s.trim(),
                true
            )
    }

}
