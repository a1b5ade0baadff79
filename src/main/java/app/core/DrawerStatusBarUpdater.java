/*
 * Binding listener that keeps a drawer's status-bar background color in step with an observable
 * int.
 */
package app.core;

import androidx.databinding.ObservableInt;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerStatusBarUpdater extends BindingAttachListener<ObservableInt> {
    public final View anchor;
    public final View drawer;

    public DrawerStatusBarUpdater(View anchor, View observer, ObservableInt priority, View drawer) {
        super(observer, priority);
        this.anchor = anchor;
        this.drawer = drawer;
    }

    /**
     * Reads the color from the binding rather than from the color argument, so the applied value
     * is always the binding's current one; the drawer view must be a DrawerLayout or the cast
     * fails.
     */
    @Override
    public final void onChange(int color) {
        ((DrawerLayout) this.drawer).setStatusBarBackgroundColor(this.binding.get());
    }
}
