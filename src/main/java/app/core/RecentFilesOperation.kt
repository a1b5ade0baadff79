/*
 * Removes one recent-file entry and reports the outcome through the view model. The selection
 * counter is raised before the removal and lowered after it, which brackets the work. On success
 * the entry is dropped from the cached list. Each failure kind posts a title and message pair to
 * shareEvent.
 */
package app.core

import eltatro.T2S.R
import eltatro.T2S.file.recent.RecentFilesVM
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class RecentFilesOperation(
	private val viewModel: RecentFilesVM,
	private val recentId: Long,
	private val force: Boolean
) {

	suspend operator fun invoke() {
		RecentFilesVM.updateSelection(viewModel, viewModel.selectedCount + 1)
		// NonCancellable lets the removal run to completion even if the calling coroutine is
		// cancelled.
		val result = withContext(NonCancellable) {
			removeRecentFile(viewModel.dataSource, recentId, force)
		}

		when (result) {
			is ResultWaiter.Outcome.Success -> {
				val files = viewModel.recentFiles.value
				if (files != null) {
					// The list is replaced rather than mutated, and it stays untouched when it has
					// never been loaded.
					viewModel.recentFiles.value = files.filter { it.id != recentId }
				}

			}
			is ResultWaiter.Outcome.Payload -> {
				// A Payload outcome is reported as the file being in use, not as an error message.
				postEvent(viewModel.shareEvent, RecentFilesVM.RecentFileItem(
					viewModel.application.getString(R.string.operation_failed),
					viewModel.application.getString(R.string.file_in_using)
				))
			}
			is ResultWaiter.Outcome.Fault -> {
				postEvent(viewModel.shareEvent, RecentFilesVM.RecentFileItem(
					viewModel.application.getString(R.string.operation_failed),
					result.cause.message ?: result.cause.javaClass.simpleName
				))
			}
			is ResultWaiter.Outcome.Crash -> {
				postEvent(viewModel.shareEvent, RecentFilesVM.RecentFileItem(
					viewModel.application.getString(R.string.file_save_failed),
					result.cause.message ?: result.cause.javaClass.simpleName
				))
			}
			else -> Unit
		}
		RecentFilesVM.updateSelection(viewModel, viewModel.selectedCount - 1)

	}
}
