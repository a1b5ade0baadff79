package app.core;

import kotlin.jvm.internal.Lambda;

public final class TrueFlagSetter extends Lambda implements DismissCallback {
    public final MutableState<Boolean> $showDialog;

    /**
     * Holds the dialog state so the callback can open the dialog when run.
     */
    public TrueFlagSetter(MutableState<Boolean> mutableState) {
        super(0);
        this.$showDialog = mutableState;
    }

    @Override
    public final Object invoke() {
        // Always sets true; closing the dialog is left to other code.
        this.$showDialog.setValue(true);
        return UnitValue.INSTANCE;
    }
}
