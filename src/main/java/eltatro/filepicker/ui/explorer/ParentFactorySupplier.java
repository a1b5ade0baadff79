/*
 * Supplies the host activity's default ViewModel provider factory to ExplorerFragment's
 * ViewModelLazy. requireActivity throws if the fragment is unattached when the view model is first
 * read.
 */
package eltatro.filepicker.ui.explorer;

import app.core.BaseFragment2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentFactorySupplier extends Lambda implements Function0 {
    public final BaseFragment2 this_activityViewModels;

    public ParentFactorySupplier(BaseFragment2 fragment) {
        super(0);
        this.this_activityViewModels = fragment;
    }

    @Override
    public final Object invoke() {
        return this.this_activityViewModels.requireActivity().getDefaultViewModelProviderFactory();
    }
}
