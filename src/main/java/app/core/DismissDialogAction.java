/*
 * Function0 with no parameters that dismisses the given AlertDialog and returns Unit, so it fits
 * where a Kotlin () -> Unit is expected.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda implements Function0 {
    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissDialogAction(androidx.appcompat.app.AlertDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        this.dialog.dismiss();
        return UnitValue.INSTANCE;
    }
}
