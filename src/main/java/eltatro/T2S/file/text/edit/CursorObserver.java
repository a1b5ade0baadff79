package eltatro.T2S.file.text.edit;

import app.core.AppUtils3;
import app.core.CallbackBase;
import app.core.EngineRegistry;
import app.core.ObservableState;
import app.core.PlatformUtils;
import app.core.Resource;
import app.core.TextDocument;

/**
 * Handles cursor move requests: clamps the index, seeks the session, restarts speech if it was
 * running for this document, and records the position.
 */
public final class CursorObserver extends CallbackBase {
	public final TextEditVM vm;
	public CursorObserver(ObservableState source, ObservableState observed, TextEditVM vm) {
		super(observed);
		this.vm = vm;
	}

	@Override
	public void onEvent(Object event) {
		Resource resource = (Resource) event;
		if (!resource.isHandled()) {
			Object content = resource.peekContent();
			resource.markHandled();
			int adjustedIndex = ((Number) content).intValue();

			TextDocument doc = (TextDocument) vm.currentDocument.getValue();
			// Clamps to [0, length], so 120 on a 100-character text seeks to 100.
			adjustedIndex = AppUtils3.coerceInInt(adjustedIndex, 0, doc.getDisplayText().length());

			boolean activeDocument = vm.isEditorActive();
			// Speech is stopped before the seek and restarted after, so playback resumes at the
			// new index.
			if (activeDocument) EngineRegistry.stop();

			doc.sessionState.seek(adjustedIndex);

			if (activeDocument) EngineRegistry.start(doc.sessionState, "file:text");

			PlatformUtils.emitWrapped(vm.lastCursorPos, adjustedIndex);
		}
	}
}
