package eltatro.T2S.file.text.edit;

import app.core.AppSettings;
import app.core.EngineRegistry;
import app.core.ObservableState;
import app.core.PlatformUtils;
import app.core.Resource;
import app.core.TextDocument;
import app.core.ValueHolder4;
import app.core.WeakValueHolder;

/**
 * Reacts to edit mode toggles: entering stops speech for this document, leaving auto-saves a
 * linked document when the "AutoSave" preference is on.
 */
public final class EditingStateObserver extends WeakValueHolder<Boolean> {
	public final TextEditVM vm;

	public EditingStateObserver(ValueHolder4 source, ValueHolder4 observed, TextEditVM vm) {
		super(observed);
		this.vm = vm;
	}

	@Override
	public void onChanged(Object bool) {
		ObservableState<Resource<Boolean>> eventRelayState;
		Boolean value;
		// Unboxing throws on a null value, so isEditing must always hold true or false.
		boolean isEditing = (Boolean) bool;

		if (isEditing) {
			if (vm.isEditorActive()) EngineRegistry.stop();

			eventRelayState = vm.editingEvent;
			value = Boolean.TRUE;
		} else {
			TextDocument document = (TextDocument) vm.currentDocument.getValue();

			// Assumes the document is loaded when editing ends; a null document would throw.
			if (document.linkState.link != null && document.isLinked()) {
				AppSettings appSettings = AppSettings.instance;

				if (appSettings.prefs.getBoolean("AutoSave", false)) {
					vm.fileModel.save();
				}
			}
			eventRelayState = vm.editingEvent;
			value = Boolean.FALSE;
		}

		PlatformUtils.emitWrapped(eventRelayState, value);
	}
}
