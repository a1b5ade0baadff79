/*
 * Menu click listener that sets the view model's favoritesRequest to true and reports the click
 * handled, but only while the lifecycle is at least RESUMED.
 */
package app.core;

import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;

public final class FavoriteMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final Lifecycle lifecycle;
    public final TtsSettingsFragment fragment;

    public FavoriteMenuClickListener(Lifecycle lifecycle, TtsSettingsFragment fragment) {
        this.lifecycle = lifecycle;
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // In any earlier state it returns false, so the click is left unconsumed.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            TtsSettingsFragment host = fragment;
            int ignored = TtsSettingsFragment.REQUEST_CODE;
            host.getViewModel().favoritesRequest.setValue(Boolean.TRUE);
            return true;
        }
        return false;
    }
}
