package app.core;

import androidx.lifecycle.ViewModelProvider;

import eltatro.T2S.file.text.ConfirmChangeTextVm;
import eltatro.T2S.file.text.TextFileModel;

public final class ConfirmChangeVmFactory implements ViewModelProvider.Factory {
	public final ConfirmChangeFragment fragment;

	public ConfirmChangeVmFactory(ConfirmChangeFragment frag) {
		fragment = frag;
	}

	@Override
	public final <T extends ResourceRegistry> T create(Class<T> modelClass) {
		// Walk up the parent chain to the hosting text editor
		BaseFragment2 args = fragment.parent;
		while (args != null && !(args instanceof TextEditorFragment)) {
			args = args.parent;
		}
		final TextEditorFragment hostFrag = (TextEditorFragment) args;
		final TextFileModel liveData = hostFrag.getTextFileModel2();
		final PendingChange args1 = fragment.pendingChange;
		fragment.pendingChange = null;
		return (T) new ConfirmChangeTextVm(args1, liveData);
	}

	@Override
	public final ResourceRegistry create(Class modelClass, ViewModelExtras extras) {
		return create(modelClass);
	}
}
