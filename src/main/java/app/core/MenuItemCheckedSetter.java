package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.MenuItem;

/**
 * Takes a Boolean and passes it to Checks.setMenuItemEnabled for the held item. It always returns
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
        // A non-Boolean argument throws ClassCastException here.
        final Boolean checked = (Boolean) p1;
        Checks.setMenuItemEnabled(this.item, checked);
        return UnitValue.INSTANCE;
    }
}
