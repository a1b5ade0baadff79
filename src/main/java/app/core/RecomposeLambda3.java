/*
 * Restart callback for a composable: given a composer, it calls ColorDetails again with the saved
 * state and flags.
 */
package app.core;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RecomposeLambda3 extends Lambda implements Function2 {

    public final ValueHolder<ItemInfo> state;
    public final int flags;

    public RecomposeLambda3(ValueHolder<ItemInfo> state, int flags) {
        super(2);
        this.state = state;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Number) second).intValue();
        // ORs 1 into the saved flags before passing them on, so 4 becomes 5 and 5 stays 5.
        ColorPaletteKt.ColorDetails(state, composer, flags | 1);
        return UnitValue.INSTANCE;
    }
}
