/*
 * Function2 that re-runs the PdfPasswordDialog composable with the label, change callback and
 * dismiss callback it captured, using the Composer passed as its first argument.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda extends Lambda2 implements Function2 {
    public final String label;
    public final Function1<String, UnitValue> onChange;
    public final Function0<UnitValue> onDismiss;
    public final int changedFlags;

    public ComposableLambda(String label, Function1<? super String, UnitValue> onChange,
                            Function0<UnitValue> onDismiss, int changedFlags) {
        // Arity 2 matches the Composer and the integer that invoke receives.
        super(2);
        this.label = label;
        this.onChange = (Function1<String, UnitValue>) onChange;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object z, Object num) {
        Composer composer = (Composer) z;
        ((Number) num).intValue();
        // The captured flags are passed with bit 0 forced on, so 6 becomes 7 and 7 stays 7.
        AppComposables.PdfPasswordDialog(label, onChange, onDismiss, composer, changedFlags | 1);
        return UnitValue.INSTANCE;
    }
}
