/*
 * Marks the owner's page controller as dirty and, only when a pending reset exists, flags that
 * reset as requested.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PendingStateReset extends Lambda implements Function0 {
    public final PageOwner owner;

    public PendingStateReset(PageOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        PageState pageState = owner.state;
        pageState.controller.dirty = true;
        PageState.PendingReset pendingReset = pageState.pendingReset;
        // With no pending reset, only the dirty flag changes; nothing is created.
        if (pendingReset != null) {
            pendingReset.resetRequested = true;
        }
        return UnitValue.INSTANCE;
    }
}
