/*
 * No-argument callback that clears a shared result list by writing null into its holder, then
 * returns the unit value.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class ClearResultAction extends Lambda
        implements Function0 {
    public final ValueHolder<List<ResultItem>> resultState;

    public ClearResultAction(ValueHolder<List<ResultItem>> valueHolder) {
        super(0);
        this.resultState = valueHolder;
    }

    @Override
    public final Object invoke() {
        // Null is stored rather than an empty list, so anything reading the holder must handle a
        // missing result.
        this.resultState.setValue(null);
        return UnitValue.INSTANCE;
    }
}
