/*
 * Function1 that applies a Boolean to the held menu item's enabled state and dims its icon to
 * match.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

/**
 * Takes a Boolean and passes it to setMenuItemEnabled for the held item. It always returns
 * Unit.
 */
public final class MenuItemCheckedSetter extends Lambda implements Function1 {

    public final MenuItem item;

    public MenuItemCheckedSetter(final MenuItem item) {
        super(1);
        this.item = item;
    }

    @Override
    public final Object invoke(final Object p1) {
        // A null argument fails on unboxing with NullPointerException before the item is touched.
        final Boolean checked = (Boolean) p1;
        setMenuItemEnabled(this.item, checked);
        return UnitValue.INSTANCE;
    }

    public static final void setMenuItemEnabled(MenuItem item, boolean enabled) {
        item.setEnabled(enabled);
        Drawable icon = item.getIcon();
        if (icon != null) {
            // Alpha 102 of 255 is about 40% opacity for a disabled icon; enabling restores full
            // opacity.
            icon.setAlpha(enabled ? 255 : 102);
        }
    }
}
