/*
 * Callback that launches HalfExpandCoroutine in the given scope when the sheet holder reports
 * HalfExpanded as true; it returns true whether or not anything was launched.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HalfExpandedTrigger extends Lambda implements Function0 {
    public final SheetStateHolder sheetState;
    public final CoroutineScope3 scope;

    public HalfExpandedTrigger(SheetStateHolder sheetState, CoroutineScope3 scope) {
        super(0);
        this.sheetState = sheetState;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        if (sheetState.holder.get(SheetState.HalfExpanded).booleanValue()) {
            BuildersKt.launch(scope, null, 0, new HalfExpandCoroutine(sheetState, null), 3);
        }
        return true;
    }
}
