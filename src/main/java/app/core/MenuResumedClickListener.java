/*
 * Menu click listener that forwards a click to the owner's file model only while the lifecycle is
 * resumed.
 */
package app.core;

import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;

public final class MenuResumedClickListener implements MenuItem.OnMenuItemClickListener {
    public final Lifecycle lifecycle;
    public final TextEditMenuProvider owner;

    public MenuResumedClickListener(Lifecycle lifecycle2, TextEditMenuProvider owner2) {
        this.lifecycle = lifecycle2;
        this.owner = owner2;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        boolean result;
        // Returning false when the lifecycle is not resumed leaves the click unhandled, so no
        // action fires from a paused or stopped screen.
        if (this.lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            this.owner.viewModel.fileModel.onMenuClick();
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
