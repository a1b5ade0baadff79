/*
 * Handles one-shot cursor-move requests for TextEditVM. It clamps the requested index into the
 * current document, moves the speech session to that position, restarts speech if this document
 * was speaking, and reports the final position through lastCursorPos.
 */
package eltatro.T2S.file.text.edit;

import app.core.CallbackBase;
import app.core.EngineRegistry;
import app.core.ObservableState;
import app.core.ConsumableValue;
import app.core.Resource;
import app.core.TextDocument;

public final class CursorObserver extends CallbackBase<Resource> {
	public final TextEditVM vm;
	public CursorObserver(ObservableState observed, TextEditVM vm) {
		super(observed);
		this.vm = vm;
	}

	@Override
	public void onChanged(Resource resource) {
		if (!resource.isConsumed()) {
			Object content = resource.getValue();
			// The event is marked consumed before it is processed, so a value delivered again to
			// an observer is skipped.
			resource.markConsumed();
			int adjustedIndex = ((Number) content).intValue();

			TextDocument doc = (TextDocument) vm.currentDocument.getValue();
			// The index is clamped to the range 0 to the text length. For example, 120 on a
			// 100-character text becomes 100, and -5 becomes 0.
			adjustedIndex = Math.max(0, Math.min(adjustedIndex, doc.getDisplayText().length()));

			boolean activeDocument = vm.isEditorActive();
			// Speech is stopped before the seek and resumed after it only when this editor's
			// document was the one speaking. Other documents' playback is left alone.
			if (activeDocument) EngineRegistry.stop();

			doc.getSessionState().seek(adjustedIndex);

			if (activeDocument) EngineRegistry.setValue(doc.getSessionState(), "file:text");

			vm.lastCursorPos.setValue(new ConsumableValue<>(adjustedIndex));
		}
	}
}
