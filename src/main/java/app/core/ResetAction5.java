/*
 * Function0 that calls reset on the ExportScreen's view model and returns Unit.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetAction5 extends Lambda implements Function0 {
    public final ExportScreen owner;

    public ResetAction5(ExportScreen owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        this.owner.viewModel.reset();
        return UnitValue.INSTANCE;
    }
}
