/*
 * Menu click listener that, while the lifecycle is at least RESUMED, emits a unit event into the
 * host view model's menuEvents and consumes the click; in any earlier state it emits nothing and
 * returns false.
 */
package app.core;

import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;

public final class ResumedMenuItemHandler implements MenuItem.OnMenuItemClickListener {
    public final Lifecycle lifecycle;
    public final TextEditMenuProvider host;

    public ResumedMenuItemHandler(Lifecycle lifecycle, TextEditMenuProvider host) {
        this.lifecycle = lifecycle;
        this.host = host;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Lifecycle lifecycle = this.lifecycle;
        boolean isResumed = lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);

        if (isResumed) {
            TextEditMenuProvider provider = this.host;
            // The event carries no data; subscribers respond to the emission alone.
            PlatformUtils.emitWrapped(provider.viewModel.menuEvents, UnitValue.INSTANCE);
            return true;
        }
        return false;
    }
}
