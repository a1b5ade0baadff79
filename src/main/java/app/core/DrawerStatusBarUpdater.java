package app.core;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Pushes the bound color to the drawer layout's status bar background whenever the binding
 * changes.
 */
public final class DrawerStatusBarUpdater extends BindingAttachListener<ColorValue> {
    public final View anchor;
    public final View drawer;

    public DrawerStatusBarUpdater(View anchor, View observer, BindingPriority priority, View drawer) {
        super(observer, priority);
        this.anchor = anchor;
        this.drawer = drawer;
    }

    @Override
    public final void onChange(int color) {
        ((DrawerLayout) this.drawer).setStatusBarBackgroundColor(this.binding.getColor());
    }
}
