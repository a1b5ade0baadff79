/*
 * Kotlin function object that shows or hides two menu items together, based on a Boolean argument.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.MenuItem;

public final class MenuVisibilityAction extends Lambda implements Function1 {
    public final MenuItem firstItem;
    public final MenuItem secondItem;

    public MenuVisibilityAction(MenuItem firstItem, MenuItem secondItem) {
        super(1);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override // app.core.Function1
    public final Object invoke(Object visible) {
        // The argument must be a non-null Boolean; anything else fails at the cast or at unboxing.
        boolean isVisible = ((Boolean) visible).booleanValue();
        this.firstItem.setVisible(isVisible);
        this.secondItem.setVisible(isVisible);
        // Returns the unit value that a Unit-returning function is expected to give back.
        return UnitValue.INSTANCE;
    }
}
