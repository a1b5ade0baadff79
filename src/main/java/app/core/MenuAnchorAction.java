package app.core;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.LifecycleOwner;

/**
 * A {@link BaseAction} that shows a popup menu.
 */
public final class MenuAnchorAction extends BaseAction {
    public final PopupMenu anchorHelper;

    /**
     * Creates a new {@link BaseAction} that shows the popup menu of the given holder.
     *
     * @param parent The owner whose lifecycle gates the action.
     * @param anchor The popup menu to show.
     */
    public MenuAnchorAction(LifecycleOwner parent, PopupMenu anchor) {
        super(parent);
        anchorHelper = anchor;
    }

    // Shows the popup unless it is already showing; an anchor view is required to show it.
    @Override
    public void run() {
        this.anchorHelper.show();
    }
}
