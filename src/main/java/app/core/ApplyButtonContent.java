/*
 * Composable content that draws the apply string resource as an OutlinedField label. It takes a
 * scope, the Composer and an int of change flags; only the resource id and the composer carry real
 * values, and every other argument is zero, null or false.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ApplyButtonContent extends Lambda implements Function3 {
    public static final ApplyButtonContent INSTANCE = new ApplyButtonContent();

    public ApplyButtonContent() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ComposerScope composerScope = (ComposerScope) obj;
        Composer composer = (Composer) obj2;
        // When the change flags masked with 81 equal 16 and the composer reports skipping, the
        // call skips to the end of its group and draws nothing new; any other flag value redraws
        // the label.
        if ((((Number) obj3).intValue() & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            LogTag logTag = Composables.logTag;
            ComposeLabelsKt.OutlinedField(eltatro.T2S.R.string.apply, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 0, 65534);
        }
        return Unit.INSTANCE;
    }
}
