package eltatro.T2S.typespeak.fullsize;

import app.core.BaseFragment2;
import app.core.Function0;
import app.core.LambdaBase;

/**
 * Gives the host activity's view model store to the lazy holder; throws if no activity is
 * attached.
 */
public final class ViewModelStoreSupplier extends LambdaBase implements Function0 {
    public final BaseFragment2 fragment;

    public ViewModelStoreSupplier(final BaseFragment2 fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireHostActivity().l();
    }
}
