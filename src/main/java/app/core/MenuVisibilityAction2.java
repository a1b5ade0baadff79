/*
 * One-argument function that shows or hides the bound menu item according to a Boolean and returns
 * UnitValue; an argument that is not a Boolean fails the cast.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.view.MenuItem;

public final class MenuVisibilityAction2 extends Lambda implements Function1
{
    public final MenuItem menuItem;

    public MenuVisibilityAction2(MenuItem menuItem) {
        super(1);
        this.menuItem = menuItem;
    }

    @Override
    public final Object invoke(Object visible) {
        boolean visible_ = ((Boolean)visible).booleanValue();
        this.menuItem.setVisible(visible_);
        return UnitValue.INSTANCE;
    }
}
