/*
 * Zero-argument callback that clears the history screen's search by setting its view model's
 * searchQuery to an empty string, then returns Unit.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearSearchAction extends Lambda implements Function0 {

    public final HistoryScreen viewModel;

    public ClearSearchAction(HistoryScreen screen) {
        super(0);
        this.viewModel = screen;
    }

    @Override
    public final Object invoke() {
        this.viewModel.vm.searchQuery().setValue("");
        return UnitValue.INSTANCE;
    }
}
