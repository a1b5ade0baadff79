/*
 * Compose content lambda that emits the text "Next" with default styling, taking the composer and
 * change flags as its two arguments.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NextButtonContent extends Lambda implements Function2 {

    /**
     * A single shared instance, since the lambda holds no state.
     */
    public static final NextButtonContent INSTANCE = new NextButtonContent();

    public NextButtonContent() {
        super(2);
    }

    @Override
    public final Object invoke(Object gVar, Object num) {
        Composer composer = (Composer) gVar;
        // When the flags masked by 11 equal 2 and the composer allows skipping, the earlier output
        // is kept and no text is emitted again.
        if ((((Number)num).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            TextKt.Text("Next", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 6, 0, 65534);
        }
        return UnitValue.INSTANCE;
    }
}
