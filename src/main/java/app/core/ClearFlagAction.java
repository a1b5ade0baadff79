/*
 * Shared one-argument function object that disables a ModifierNode if it is enabled and returns
 * Unit.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import app.core.q52;

public final class ClearFlagAction extends Lambda implements q52 {

    public static final ClearFlagAction INSTANCE = new ClearFlagAction();

    public ClearFlagAction() {
        super(1);
    }

    @Override
    public final Object M(Object modifier) {
        // The argument must be a ModifierNode, or the cast throws.
        ModifierNode flag = (ModifierNode) modifier;

        if (flag.isEnabled()) {
            flag.setEnabled(false);
        }

        return UnitValue.INSTANCE;
    }
}
