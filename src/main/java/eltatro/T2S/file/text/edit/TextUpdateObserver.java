/*
 * Turns the document's one-shot text update events into TextChange events on TextEditVM.textEvent.
 * Each source event is marked consumed first, so it is forwarded only once.
 */
package eltatro.T2S.file.text.edit;

import app.core.CallbackBase;
import app.core.ObservableState;
import app.core.ConsumableValue;
import app.core.Resource;
import app.core.TextChange;

public final class TextUpdateObserver extends CallbackBase<Resource> {
	public final TextEditVM vm;
	public TextUpdateObserver(ObservableState observed, TextEditVM vm) {
		super(observed);
		this.vm = vm;
	}

	@Override
	public void onChanged(Resource resource) {
		// Events that are already consumed are skipped, so an observer that receives the same
		// value again does not emit a second TextChange.
		if (!resource.isConsumed()) {
			Object content = resource.getValue();
			resource.markConsumed();
			String value = (String) content;

			vm.textEvent.setValue(new ConsumableValue<>(new TextChange(value)));
		}
	}
}
