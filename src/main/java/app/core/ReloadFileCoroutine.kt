/*
 * Re-reads the open file and compares it with the text the file model currently holds. It then
 * reports one of three outcomes: a failure message if reading fails, a change request carrying the
 * new text, or a message that reloading is unnecessary.
 */
package app.core

import eltatro.T2S.R
import eltatro.T2S.file.text.edit.TextEditVM
import kotlinx.coroutines.CoroutineScope

class ReloadFileCoroutine(
	private val vm: TextEditVM
) : suspend CoroutineScope.() -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// With no file model loaded, nothing is emitted.
		val fs = vm.fileModel.value ?: return
		val currentFileContent = fs.text().toString()

		val newFileText = fs.read().getOrNull()

		if (newFileText == null) {
			emitWrappedAlt(vm.editingEvent, TextEditVM.Message(R.string.file_unable_open))
			return
		}

		if (newFileText != currentFileContent) {
			emitWrapped(
				vm.textEvent, ChangeTextRequest(
					newFileText,
					ResourceText(R.string.file_edit_reload_file),
					ResourceText(R.string.file_edit_reload_file_warning),
					ResourceText(R.string.file_edit_reload_file)
				)
			)
		} else {
			emitWrappedAlt(
				vm.editingEvent,
				TextEditVM.Message(R.string.file_edit_reload_file_unnecessary)
			)
		}
	}
}
