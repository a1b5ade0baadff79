/*
 * One-argument callback that shows or hides the captured menu item according to the Boolean it
 * receives and returns Unit.
 */
package app;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.MenuItem;
import kotlin.Unit;

public final class MenuItemVisibilityLambda extends Lambda implements Function1 {
    public final MenuItem menuItem;

    public MenuItemVisibilityLambda(MenuItem menuItem) {
        super(1);
        this.menuItem = menuItem;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument fails here on unboxing.
        Boolean bool = (Boolean) obj;
        this.menuItem.setVisible(bool.booleanValue());
        return Unit.INSTANCE;
    }
}
