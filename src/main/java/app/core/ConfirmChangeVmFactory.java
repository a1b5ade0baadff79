/*
 * Builds the confirm-change view model for a ConfirmChangeFragment. It finds the nearest ancestor
 * FileFragment, takes that fragment's text file model and hands over the fragment's pending
 * change.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import eltatro.T2S.file.text.ConfirmChangeTextVm;
import eltatro.T2S.file.text.TextFileModel;

public final class ConfirmChangeVmFactory implements ViewModelProvider.Factory {
	public final ConfirmChangeFragment fragment;

	public ConfirmChangeVmFactory(ConfirmChangeFragment frag) {
		fragment = frag;
	}

	@Override
	public final <T extends ViewModel> T create(Class<T> modelClass) {
		// Walk up the parent chain to the hosting text viewer
		Fragment args = fragment.getParentFragment();
		while (args != null && !(args instanceof FileFragment)) {
			args = args.getParentFragment();
		}
		// If no ancestor is a FileFragment, args is null here and the next call throws a
		// NullPointerException.
		final FileFragment hostFrag = (FileFragment) args;
		final TextFileModel liveData = hostFrag.getTextFileModel();
		final TextChange args1 = fragment.pendingChange;
		// The pending change is consumed by this step, so a second create call passes null to the
		// view model.
		fragment.pendingChange = null;
		return (T) new ConfirmChangeTextVm(args1, liveData);
	}
}
