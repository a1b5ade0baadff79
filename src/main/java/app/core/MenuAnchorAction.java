package app.core;

import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;

/**
 * A {@link BaseAction} that shows the popup menu held by an {@link AnchorHolder}.
 */
public final class MenuAnchorAction extends BaseAction {
    public final AnchorHolder anchorHelper;

    /**
     * Creates a new {@link BaseAction} that shows the popup menu of the given holder.
     *
     * @param parent The parent activity.
     * @param anchor The holder of the popup menu helper to show.
     */
    public MenuAnchorAction(Activity2 parent, AnchorHolder anchor) {
        super(parent);
        anchorHelper = anchor;
    }

    // Shows the popup unless it is already showing; an anchor view is required to show it.
    @Override
    public void perform() {
        MenuPopupHelper menuHelper = this.anchorHelper.popupHelper;
        // Showing twice is avoided by checking first whether the popup is already showing.
        if (!menuHelper.b()) {
            View anchor = menuHelper.f;
            if (anchor == null) {
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            }
            // Shown at offset 0, 0 from the anchor.
            menuHelper.d(0, 0, false, false);
        }

    }
}
