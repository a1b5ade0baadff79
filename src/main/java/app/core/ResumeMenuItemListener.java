/*
 * Menu click listener that runs input validation only while its lifecycle is at least RESUMED; it
 * consumes the click in that case and declines it in any earlier state.
 */
package app.core;

import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;

public final class ResumeMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final Lifecycle lifecycle;
    public final ItemActionCallback callback;

    public ResumeMenuItemListener(Lifecycle lifecycle, ItemActionCallback callback) {
        this.lifecycle = lifecycle;
        this.callback = callback;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Lifecycle lifecycle = this.lifecycle;
        boolean isResumed = lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        if (isResumed) {
            this.callback.validateInput();
            return true;
        }
        // Returning false marks the click as not handled by this listener.
        return false;
    }
}
