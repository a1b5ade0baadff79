/*
 * Stores two composable content lambdas and a change-flag int. When invoked, it renders them
 * through ComposableContent.render with the current Composer.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposeContentWrapper extends Lambda implements Function2 {
    public final Function2<Composer, Integer, Unit> first;
    public final Function2<Composer, Integer, Unit> second;
    /**
     * These are the flags captured when the wrapper was built; the int passed to invoke is read
     * and then ignored.
     */
    public final int changed;

    public ComposeContentWrapper(int i, Function2 function2, Function2 function22) {
        super(2);
        this.first = function2;
        this.second = function22;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer fn = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets the lowest bit on the stored flags before rendering, so 0 becomes 1 and 6 becomes
        // 7.
        ComposableContent.render(this.first, this.second, fn, this.changed | 1);
        return Unit.INSTANCE;
    }
}
