package eltatro.filepicker.ui.toolbar;

import app.core.LambdaBase;
import app.core.BaseFragment2;
import app.core.Function0;

/**
 * Returns the host activity's factory, so the toolbar builds or reuses the same view model type as
 * the activity.
 */
public final class ParentFactorySupplier extends LambdaBase implements Function0 {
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
