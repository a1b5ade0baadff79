/*
 * Provides one shared single-argument callback that ignores its argument and returns the unit
 * value; OutlinedField uses it as the default onTextLayout.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class IgnoreValueCallback extends Lambda implements Function1 {
    public static final IgnoreValueCallback INSTANCE = new IgnoreValueCallback();

    public IgnoreValueCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return UnitValue.INSTANCE;
    }
}
