/*
 * Runs the host view model controller's onMenuAction only while the lifecycle is at least RESUMED,
 * and reports the click as handled only then. In any earlier state it returns false, so the click
 * is not consumed here.
 */
package app.core;

import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;

public final class MenuClickListener2 implements MenuItem.OnMenuItemClickListener {

    public final Lifecycle lifecycle;
    public final TextEditMenuProvider host;

    public MenuClickListener2(Lifecycle lifecycle, TextEditMenuProvider host) {
        this.lifecycle = lifecycle;
        this.host = host;
    }

    @Override public final boolean onMenuItemClick(MenuItem p1) {

            final boolean b = lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
            boolean result = false;
            if (b) {
                host.viewModel.controller.onMenuAction();
                result = true;
            }
            return result;
    }
}
