/*
 * Menu click listener that calls the view model's handleMenuAction and reports the click handled,
 * but only while the lifecycle is at least RESUMED.
 */
package app.core;

import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;

public final class ResumedMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final Lifecycle lifecycle;
    public final TtsSettingsFragment fragment;

    public ResumedMenuClickListener(Lifecycle lifecycle, TtsSettingsFragment fragment) {
        this.lifecycle = lifecycle;
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // In any earlier state it returns false, leaving the click unconsumed.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            TtsSettingsFragment host = fragment;
            int ignored = TtsSettingsFragment.REQUEST_CODE;
            host.getViewModel().handleMenuAction();
            return true;
        }
        return false;
    }
}
