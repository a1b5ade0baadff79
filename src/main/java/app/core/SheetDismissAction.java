/*
 * Kotlin one-argument function that dismisses the bottom sheet with false for both dismiss flags.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SheetDismissAction extends Lambda implements Function1 {

    public final BottomSheetFragment fragment;

    public SheetDismissAction(BottomSheetFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is only cast; any value that is not a UnitValue throws ClassCastException
        // here.
        UnitValue unit = (UnitValue) obj;
        this.fragment.dismiss(false, false);
        return UnitValue.INSTANCE;
    }
}
