/*
 * Pairs one MenuBuilder with a MenuPopupHelper bound to the anchor view. Callers fill the menu
 * through getPopup and then call show with an offset.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

/**
 * A popup menu shown at a point of its anchor view (the settings entry's long-press popup).
 */
public final class PopupAnchor {
    public final MenuBuilder menu;
    public final MenuPopupHelper params;

    public PopupAnchor(Context context, View anchor) {
        this.menu = new MenuBuilder(context);
        this.params = new MenuPopupHelper(context, this.menu, anchor);
    }

    public final MenuBuilder getPopup() {
        return this.menu;
    }

    /**
     * Shows the popup at x, y from the anchor's bottom left corner; a popup already showing is
     * shown again there.
     */
    public final void show(int x, int y) {
        // Dismissing first makes a second show call move the popup to the new offset instead of
        // leaving it where it was.
        if (this.params.isShowing()) {
            this.params.dismiss();
        }
        this.params.show(x, y);
    }
}
