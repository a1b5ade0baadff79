/*
 * Shared no-op callback: it casts its argument to Timeline2, so other types throw
 * ClassCastException, and then returns UnitValue.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyValueHandler extends Lambda implements Function1 {
    public static final EmptyValueHandler INSTANCE = new EmptyValueHandler();

    public EmptyValueHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Timeline2 timeline = (Timeline2) obj;
        return UnitValue.INSTANCE;
    }
}
