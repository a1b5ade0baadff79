package eltatro.T2S.file.text.edit;

import app.core.CallbackBase;
import app.core.ObservableState;
import app.core.PlatformUtils;
import app.core.Resource;
import app.core.TextChange;

/**
 * Turns each unhandled text update into a TextChange for the editor; markHandled keeps it from
 * being delivered twice.
 */
public final class TextUpdateObserver extends CallbackBase {
	public final TextEditVM vm;
	public TextUpdateObserver(ObservableState source, ObservableState observed, TextEditVM vm) {
		super(observed);
		this.vm = vm;
	}

	@Override
	public void onEvent(Object event) {
		Resource resource = (Resource) event;
		if (!resource.isHandled()) {
			Object content = resource.peekContent();
			resource.markHandled();
			String value = (String) content;

			// The 14 is passed through to TextChange unchanged.
			PlatformUtils.emitWrapped(vm.textEvent, new TextChange(value, null, 14));
		}
	}
}
