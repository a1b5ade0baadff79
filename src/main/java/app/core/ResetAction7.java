/*
 * Zero-argument callback that first sets visibleFlag to false, then calls reset on the export
 * screen's view model, and returns Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ResetAction7 extends Lambda implements DismissCallback {
    public final ExportScreen viewModel;
    public final MutableState<Boolean> visibleFlag;

    public ResetAction7(ExportScreen viewModel, MutableState<Boolean> visibleFlag) {
        super(0);
        this.viewModel = viewModel;
        this.visibleFlag = visibleFlag;
    }

    @Override
    public final Object invoke() {
        this.visibleFlag.setValue(false);
        this.viewModel.viewModel.reset();
        return Unit.INSTANCE;
    }
}
