/*
 * Compose lambda that captures the arguments of ComposeState.render and re-runs it with whichever
 * Composer it is invoked with. The second argument, the changed mask, is unboxed but not used. The
 * stored flags are passed with bit 0 set, so flags 6 becomes 7, and the lambda returns the shared
 * unit value.
 */
package app.core;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RecomposeCallback extends Lambda implements Function2 {
    public final ComposeState composeState;
    public final ScopeHolder scopeHolder;
    public final MutableState<SlotContent> contentSlot;
    public final ChangeTextSource onChange;
    public final State<Integer> count;
    public final int flags;

    public RecomposeCallback(ComposeState composeState, ScopeHolder scopeHolder, MutableState<SlotContent> contentSlot, ChangeTextSource onChange, State<Integer> count, int flags) {
        super(2);
        this.composeState = composeState;
        this.scopeHolder = scopeHolder;
        this.contentSlot = contentSlot;
        this.onChange = onChange;
        this.count = count;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        ComposeState.render(composeState, scopeHolder, contentSlot, onChange, count, composer, flags | 1);
        return UnitValue.INSTANCE;
    }
}
