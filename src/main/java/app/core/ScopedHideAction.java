/*
 * Dismiss callback that asks the view model's confirmStateChange whether moving to Hidden is
 * allowed. If it is, the callback launches a RefreshJob in the given scope; it returns true either
 * way.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class ScopedHideAction extends Lambda implements DismissCallback
{
    public final SheetHost $viewModel;
    public final CoroutineScope3 $scope;

    public ScopedHideAction(final SheetHost viewModel, final CoroutineScope3 $scope) {
        super(0);
        this.$viewModel = viewModel;
        this.$scope = $scope;
    }

    @Override
    public final Object invoke() {
        if (this.$viewModel.confirmStateChange.invoke(SheetState.Hidden).booleanValue()) {
            Helpers2.newDispatchedCoroutineWithDefaults(this.$scope, null, 0, new RefreshJob(this.$viewModel, null), 3);
        }
        return true;
    }
}
