/*
 * Handles a menu click on the tab switcher. The click is consumed only while the lifecycle is at
 * least RESUMED; in that case the browser model opens home, but only if the fragment's VM has
 * started. Returning false in any other state leaves the click unhandled.
 */
package app.core;

import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;

import eltatro.android.incubation.lifecycle.ViewModelKt;

public final class TabSwitchMenuListener implements MenuItem.OnMenuItemClickListener {
    public final Lifecycle lifecycle;
    public final TabSwitchFragment fragment;

    public TabSwitchMenuListener(Lifecycle lifecycle, TabSwitchFragment tabSwitchFragment) {
        this.lifecycle = lifecycle;
        this.fragment = tabSwitchFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        boolean handled;
        if (this.lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            TabSwitchFragment tabSwitchFragment = this.fragment;
            ActionKeyArray<Object>[] properties = TabSwitchFragment.vmProperties;
            // Even when the VM has not started, the click still counts as handled because the
            // lifecycle was resumed.
            if (ViewModelKt.isViewModelStarted(tabSwitchFragment.getVm())) {
                this.fragment.getVm().model.openHome();
            }
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
