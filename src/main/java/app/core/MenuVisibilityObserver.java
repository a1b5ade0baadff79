/*
 * One-argument callback that shows the captured menu item when the received list has entries and
 * hides it when the list is empty. The argument must be a non-null List.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.view.MenuItem;

import java.util.List;

public final class MenuVisibilityObserver extends Lambda implements Function1 {
    public final MenuItem item;

    public MenuVisibilityObserver(MenuItem item) {
        super(1);
        this.item = item;
    }

    @Override
    public final Object invoke(Object obj) {
        List functions = (List) obj;
        item.setVisible(!functions.isEmpty());
        return UnitValue.INSTANCE;
    }
}
