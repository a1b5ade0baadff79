/*
 * Stateless singleton function that runs LayoutStateSync.syncState on the focus node it receives
 * and returns the unit value.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FocusRefresher extends Lambda implements Function1 {
    public static final FocusRefresher INSTANCE = new FocusRefresher();

    public FocusRefresher() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a FocusModifierNode; any other type fails the cast.
        LayoutStateSync.syncState((FocusModifierNode) obj);
        return UnitValue.INSTANCE;
    }
}
