/*
 * A no-argument callback that calls setDialogVisible with refreshing and false, sets loading to
 * true, and then asks the screen's view model to reload, in that order. Constructor arguments are
 * captured as they are.
 */
package app.core;

import kotlin.jvm.internal.Lambda;

public final class LoadingResetAction extends Lambda implements NullaryFunction {

    public final ValueHolder<Boolean> loading;

    public LoadingResetAction(ValueHolder loading, ValueHolder refreshing, TextProcessEditScreen viewModel) {
        super(0);
        this.loading = loading;
        this.viewModel = viewModel;
        this.refreshing = refreshing;
    }

    @Override
    public Object invoke() {
        TextProcessEditScreen.setDialogVisible(this.refreshing, false);
        this.loading.setValue(Boolean.TRUE);
        this.viewModel.viewModel.reload();
        return UnitValue.INSTANCE;
    }

    public final ValueHolder<Boolean> refreshing;
    public final TextProcessEditScreen viewModel;

}
