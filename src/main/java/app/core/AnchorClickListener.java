/*
 * On click, shows the popup menu kept in the given AnchorHolder, whose items and listener are set
 * through the holder.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

/**
 * Opens the anchored popup menu.
 */
public final class AnchorClickListener extends BaseAction {
    public final AnchorHolder anchor;

    public AnchorClickListener(LifecycleOwner owner, AnchorHolder anchor) {
        super(owner);
        this.anchor = anchor;
    }

    @Override
    public final void run() {
        this.anchor.popup.show();
    }
}
