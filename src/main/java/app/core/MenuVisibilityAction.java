package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.view.MenuItem;

public final class MenuVisibilityAction extends Lambda implements Function1 {
    public final MenuItem firstItem;
    public final MenuItem secondItem;

    public MenuVisibilityAction(MenuItem menuItem1, MenuItem menuItem2) {
        super(1);
        this.firstItem = menuItem1;
        this.secondItem = menuItem2;
    }

    @Override // app.core.Function1
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean; both items always share the same visibility.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        this.firstItem.setVisible(booleanValue);
        this.secondItem.setVisible(booleanValue);
        return UnitValue.INSTANCE;
    }
}
