package app.core;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.text.StringsKt;

/**
 * The drawer's "open" menu button: keeps the load-clipboard item in step with the clipboard text
 * each time it runs, then makes sure the popup menu is showing.
 */
public final class ShareMenuItemTask extends BaseAction {
    public final FileNavFragment fragment;
    public final MenuItem shareMenuItem;
    public final LifecycleOwner lifecycleProvider;
    public final PopupMenu popupMenu;

    public ShareMenuItemTask(LifecycleOwner state, FileNavFragment fragment, MenuItem shareMenuItem, LifecycleOwner lifecycleOwner, PopupMenu popupMenu) {
        super(state);
        this.fragment = fragment;
        this.shareMenuItem = shareMenuItem;
        this.lifecycleProvider = lifecycleOwner;
        this.popupMenu = popupMenu;
    }

    @Override
    public final void run() {
        final FileNavFragment fileNavFragment = this.fragment;
        final MenuItem menuItem = this.shareMenuItem;
        final LifecycleOwner lifecycleOwnerProvider = this.lifecycleProvider;
        final String clipText = ClipboardText.currentText();
        // A null or blank clipboard hides the item and drops its listener, so a stale click cannot
        // load old text.
        if (clipText == null || StringsKt.isBlank(clipText)) {
            menuItem.setVisible(false);
            menuItem.setOnMenuItemClickListener(null);
        } else {
            menuItem.setVisible(true);
            final Lifecycle lifecycle = lifecycleOwnerProvider.getLifecycle();
            // The listener captures the text read now, so a click loads that snapshot even if the
            // clipboard changes later.
            menuItem.setOnMenuItemClickListener(new LoadClipboardMenuListener(lifecycle, fileNavFragment, clipText));
        }
        // Shows the popup; an already showing popup is left alone, and without an anchor view it
        // cannot be shown.
        this.popupMenu.show();
    }
}
