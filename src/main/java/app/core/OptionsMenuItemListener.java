/*
 * Menu click handler that shows the options sheet for the reader fragment only while the lifecycle
 * is at least RESUMED. It reports the click as consumed only in that case.
 */
package app.core;

import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;

public final class OptionsMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final Lifecycle lifecycle;
    public final EpubFragment fragment;

    public OptionsMenuItemListener(Lifecycle lifecycle, EpubFragment epubFragment) {
        this.lifecycle = lifecycle;
        this.fragment = epubFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (this.lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            OptionsSheetFragment.Companion.show(this.fragment, 8);
            return true;
        }
        return false;
    }
}
