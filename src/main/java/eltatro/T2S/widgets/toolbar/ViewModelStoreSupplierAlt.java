/*
 * Kotlin zero-argument function returning the host activity's ViewModelStore when invoked, used by
 * the layout-taking NavToolBar constructor for activity-scoped view models.
 */
package eltatro.T2S.widgets.toolbar;

import app.core.BaseFragment2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplierAlt extends Lambda implements Function0 {

    public final BaseFragment2 owner;

    public ViewModelStoreSupplierAlt(BaseFragment2 fragment) {
        super(0);
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        return owner.requireHostActivity().getViewModelStore();
    }
}
