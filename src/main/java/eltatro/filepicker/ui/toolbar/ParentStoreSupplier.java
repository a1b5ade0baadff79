/*
 * Supplies the host activity's ViewModelStore to ToolBarFragment's ViewModelLazy, so the toolbar
 * shares the activity's view model. requireActivity throws if the fragment is unattached.
 */
package eltatro.filepicker.ui.toolbar;

import app.core.BaseFragment2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentStoreSupplier extends Lambda implements Function0 {
    public final BaseFragment2 this_activityViewModels;

    public ParentStoreSupplier(BaseFragment2 fragment) {
        super(0);
        this.this_activityViewModels = fragment;
    }

    @Override
    public final Object invoke() {
        return this.this_activityViewModels.requireActivity().getViewModelStore();
    }
}
