/*
 * Reacts to changes of TextEditVM's edit-mode flag. Entering edit mode stops speech if this
 * document is the one speaking. Leaving it saves the file when the document has a uri, is linked
 * and the AutoSave preference is on. In both cases a one-shot editingEvent carries the new state.
 */
package eltatro.T2S.file.text.edit;

import androidx.lifecycle.LiveData;

import app.core.CallbackBase;
import app.core.ConsumableValue;
import app.core.EngineRegistry;
import app.core.ModuleSettings;
import app.core.TextDocument;

public final class EditingStateObserver extends CallbackBase<Boolean> {
	public final TextEditVM vm;

	public EditingStateObserver(LiveData<Boolean> observed, TextEditVM vm) {
		super(observed);
		this.vm = vm;
	}

	@Override
	public void onChanged(Boolean bool) {
		// Unboxing throws on a null value; the flag comes from SavedStateHandle with a FALSE
		// default.
		boolean isEditing = bool;

		if (isEditing) {
			if (vm.isEditorActive()) EngineRegistry.stop();
		} else {
			TextDocument document = (TextDocument) vm.currentDocument.getValue();

			// Autosave needs both a uri and a linked document; a document without a uri is never
			// saved here.
			if (document.getRequest().uri != null && document.isLinked()) {
				if (ModuleSettings.instance.preferences.getBoolean("AutoSave", false)) {
					vm.fileModel.save();
				}
			}
		}

		vm.editingEvent.setValue(new ConsumableValue<>(isEditing));
	}
}
