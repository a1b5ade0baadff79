/*
 * Loads a tab's favicon and thumbnail on the IO dispatcher, then fills the holder's views and, for
 * the current tab, shares the view and signals the view model.
 */
package app.core

import eltatro.T2S.browser.model.Tab

suspend fun updateTabThumbnail(
    tab: Tab,
    binding: ThumbnailHolder,
) {
    val (favIcon, thumbnail) = AppUtils.collectOnIoDispatcher(ThumbnailLoader(tab))

    val tabView = binding.views
    // This identity check drops stale results when the holder was rebound to another tab during
    // loading.
    if (tabView.boundTab !== tab) return

    tabView.thumbnail.setImageBitmap(favIcon)
    binding.views.preview.setImageBitmap(thumbnail)

    val thumbnailView = binding.views.thumbnail
    val currentTab = binding.vm.browser.tabs().current.value
    if (currentTab === tab) {
        binding.vm.sharedThumbnail = thumbnailView
        sendEvent(binding.vm.thumbnailEvents, Unit)
    }
}
