package app.core;

import android.view.MenuItem;
import androidx.appcompat.view.menu.MenuPopupHelper;

/**
 * Keeps the share item in step with the clipboard text each time update runs, then makes sure the
 * popup menu is showing.
 */
public final class ShareMenuItemTask extends BaseAction {
    public final FileNavFragment fragment;
    public final MenuItem shareMenuItem;
    public final LifecycleOwnerProvider lifecycleProvider;
    public final PopupMenuHolder popupMenu;

    public ShareMenuItemTask(Owner state, FileNavFragment fragment, MenuItem shareMenuItem, Owner lifecycleOwner, PopupMenuHolder popupMenu) {
        super(state);
        this.fragment = fragment;
        this.shareMenuItem = shareMenuItem;
        this.lifecycleProvider = lifecycleOwner;
        this.popupMenu = popupMenu;
    }

    @Override
    public final void update() {
        final FileNavFragment fileNavFragment = this.fragment;
        final MenuItem menuItem = this.shareMenuItem;
        final LifecycleOwnerProvider lifecycleOwnerProvider = this.lifecycleProvider;
        final String clipText = ClipboardWatcher.currentText();
        // A null or blank clipboard hides the item and drops its listener, so a stale click cannot
        // share old text.
        if (clipText == null || StringChecks.isBlank(clipText)) {
            menuItem.setVisible(false);
            menuItem.setOnMenuItemClickListener(null);
        } else {
            menuItem.setVisible(true);
            final androidx.lifecycle.h lifecycle = lifecycleOwnerProvider.getLifecycle();
            // The listener captures the text read now, so a click shares that snapshot even if the
            // clipboard changes later.
            menuItem.setOnMenuItemClickListener(new ShareClickListener(lifecycle, fileNavFragment, clipText));
        }
        // Shows the popup unless it is already showing; without an anchor view it cannot be shown.
        MenuPopupHelper popupHelper = this.popupMenu.popupHelper;
        boolean canShow = true;
        // An already showing popup is left alone and not shown a second time.
        if (popupHelper.isShowing()) {
            canShow = true;
        } else if (popupHelper.mAnchorView == null) {
            canShow = false;
        } else {
            popupHelper.showPopup(0, 0, false, false);
        }
        if (!canShow) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }
}
