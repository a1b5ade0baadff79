package app.core;

import kotlin.jvm.internal.Lambda;
import android.view.MenuItem;

/**
 * Sets the captured menu item's visibility from a Boolean argument.
 */
public final class MenuVisibilityAction2 extends Lambda implements SingleArgFunction
{
    public final MenuItem menuItem;

    public MenuVisibilityAction2(MenuItem menuItem) {
        super(1);
        this.menuItem = menuItem;
    }

    @Override
    public final Object invoke(Object visible) {
        // A null or non-Boolean argument throws here.
        boolean visible_ = ((Boolean)visible).booleanValue();
        this.menuItem.setVisible(visible_);
        return UnitValue.INSTANCE;
    }
}
