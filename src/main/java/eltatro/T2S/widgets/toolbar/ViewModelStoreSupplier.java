/*
 * Kotlin zero-argument function returning the host activity's ViewModelStore at invoke time, so
 * view models created through it live in the activity's scope.
 */
package eltatro.T2S.widgets.toolbar;

import app.core.BaseFragment2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {

    public final BaseFragment2 owner;

    public ViewModelStoreSupplier(BaseFragment2 fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        return owner.requireHostActivity().getViewModelStore();
    }
}
