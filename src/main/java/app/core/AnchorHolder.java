/*
 * Creates a PopupMenu on an anchor view and exposes its menu so callers can add items.
 */
package app.core;

import android.content.Context;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

/**
 * A popup menu anchored to a view.
 */
public final class AnchorHolder {
    public interface Listener extends PopupMenu.OnMenuItemClickListener {
    }

    public final PopupMenu popup;
    public final Menu menu;
    public Listener listener;

    public AnchorHolder(Context context, View anchor) {
        this.popup = new PopupMenu(context, anchor);
        this.menu = this.popup.getMenu();
        // Clicks go to whichever listener is set when the click happens; with none set, the click
        // is reported as not handled.
        this.popup.setOnMenuItemClickListener(item -> this.listener != null && this.listener.onMenuItemClick(item));
    }
}
