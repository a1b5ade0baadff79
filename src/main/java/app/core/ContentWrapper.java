/*
 * Composable wrapper that reads its State on every call and runs the lambda held there at that
 * moment, so a replaced lambda takes effect on the next composition.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ContentWrapper extends Lambda implements Function2 {
    public final State<Function2<Composer, Integer, Unit>> content;

    public ContentWrapper(State<? extends Function2<? super Composer, ? super Integer, Unit>> state) {
        super(2);
        this.content = (State<Function2<Composer, Integer, Unit>>) (State) state;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        Composer composer2 = (Composer) composer;
        // Flags 2 give 2 & 11 = 2, so a skipping composer jumps past the group; flags 3 give 3, so
        // the content runs.
        if ((((Number) i).intValue() & 11) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // the key is read but its value is not used
            GroupKey invocationKey = GroupKeys.INVOCATION;
            this.content.getValue().invoke(composer2, 0);
        }
        return Unit.INSTANCE;
    }
}
