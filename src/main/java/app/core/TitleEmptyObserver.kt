package app.core

import eltatro.T2S.browser.bookmark.BookmarkEditVMImpl

class TitleEmptyObserver(private val viewModel: BookmarkEditVMImpl) :
    Function1<String?, Unit> {

    /**
     * Sets saveEnabled true when the title is neither null nor blank.
     */
    override fun invoke(s: String?) {
        viewModel.saveEnabled.value=
            s != null && !s.isBlank()
    }

}
