/*
 * Zero-argument function that dismisses the dialog given at construction and returns the unit
 * value. Each invoke targets that same dialog.
 */
package app.core;

import kotlin.jvm.functions.Function0;

public final class RefreshAction implements Function0 {
    public final DialogFragmentBase dialog;

    public RefreshAction(DialogFragmentBase dialogFragmentBase) {
        this.dialog = dialogFragmentBase;
    }

    @Override
    public final Object invoke() {
        int layoutId = DialogFragmentBase.LAYOUT_NONE;
        this.dialog.dismiss();
        return UnitValue.INSTANCE;
    }
}
