/*
 * Factory that builds a TextRangeViewModel over the editor's shared TextEditVM. It looks for the
 * nearest container around the host fragment, searches that container's child fragments, or the
 * activity's fragments when there is none, for a TextEditOwner, and joins that owner's view model
 * with the host's context and its POSITION and LENGTH arguments.
 */
package app.core;

import android.content.Context;
import android.os.BaseBundle;

import eltatro.T2S.file.text.edit.TextEditVM;

public final class TextEditViewModelFactory implements androidx.lifecycle.p.b {
    public final TextSelectionFragment host;

    public TextEditViewModelFactory(TextSelectionFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final ViewModelBase b(Class cls, ModelExtras extras) {
        // The extras are ignored, so both entry points build the same model.
        return a(cls);
    }

    @Override
    public final <T extends ViewModelBase> T a(Class<T> cls) {
        BaseBundle arguments = this.host.requireArguments();
        Context context = this.host.requireContext();
        BaseFragment4 fragment = this.host;
        // Nearest container, starting with the host fragment itself and walking up its parents
        FragmentContainer container;
        if (fragment instanceof FragmentContainer) {
            container = (FragmentContainer) fragment;
        } else {
            BaseFragment4 parent = fragment.parentFragment;
            while (parent != null && !(parent instanceof FragmentContainer)) {
                parent = parent.parentFragment;
            }
            container = (FragmentContainer) parent;
        }
        TextEditVM textEditVM = ((TextEditOwner) FragmentSearch.find(container != null ? ((BaseFragment4) container).getChildFragmentManager() : fragment.requireActivity().getSupportFragmentManager(), TextEditOwner.class::isInstance)).getTextEditVM();
        // Position and length come from the host's arguments; getInt yields 0 for a missing key.
        return (T) new TextRangeViewModel(context, textEditVM, arguments.getInt("POSITION"), arguments.getInt("LENGTH"));
    }
}
