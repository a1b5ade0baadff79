package eltatro.filepicker.ui.explorer;

import app.core.LambdaBase;
import app.core.BaseFragment2;
import app.core.Function0;

/**
 * Returns the host activity's store so fragments share the activity-scoped view model; this
 * requires the fragment to be attached.
 */
public final class ParentStoreSupplier extends LambdaBase implements Function0 {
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
