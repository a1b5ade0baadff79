/*
 * Adapts a SubMenuSource to the platform SubMenu interface. Each header and icon setter forwards
 * to the wrapped source and returns this wrapper, so chained calls stay on it. getItem passes the
 * source's item through the base class's wrapMenuItem. The wrapped field is the same object given
 * to the base constructor.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class SubMenuWrapper extends MenuWrapperBase implements SubMenu {
    public final SubMenuSource wrapped;

    public SubMenuWrapper(Context context, SubMenuSource subMenu) {
        super(context, subMenu);
        wrapped = subMenu;
    }

    @Override
    public final void clearHeader() {
        wrapped.clearHeader();
    }

    @Override
    public final MenuItem getItem() {
        // The item goes through wrapMenuItem rather than being returned directly.
        return wrapMenuItem(wrapped.getItem());
    }

    @Override
    public final SubMenu setHeaderIcon(int iconRes) {
        wrapped.setHeaderIcon(iconRes);
        // Returning this rather than the source keeps the caller working with the SubMenu wrapper.
        return this;
    }

    @Override
    public final SubMenu setHeaderIcon(Drawable icon) {
        wrapped.setHeaderIcon(icon);
        return this;
    }

    @Override
    public final SubMenu setHeaderTitle(int titleRes) {
        wrapped.setHeaderTitle(titleRes);
        return this;
    }

    @Override
    public final SubMenu setHeaderTitle(CharSequence title) {
        wrapped.setHeaderTitle(title);
        return this;
    }

    @Override
    public final SubMenu setHeaderView(View view) {
        wrapped.setHeaderView(view);
        return this;
    }

    @Override
    public final SubMenu setIcon(int iconRes) {
        wrapped.setIcon(iconRes);
        return this;
    }

    @Override
    public final SubMenu setIcon(Drawable icon) {
        wrapped.setIcon(icon);
        return this;
    }
}
