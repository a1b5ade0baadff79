/*
 * Menu click handler that acts only while the given lifecycle is at least RESUMED, and then queues
 * a FragmentHostAction on the reader fragment to run once the fragment is started.
 */
package app.core;

import android.view.MenuItem;

import androidx.lifecycle.Lifecycle;

import eltatro.android.app.FragmentExtensionsKt;

public final class ContentsMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final Lifecycle lifecycle;
    public final EpubFragment fragment;

    public ContentsMenuItemListener(Lifecycle lifecycle, EpubFragment epubFragment) {
        this.lifecycle = lifecycle;
        this.fragment = epubFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        boolean z = true;
        // When not resumed nothing is queued and false tells the menu the click was not consumed.
        if (this.lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            EpubFragment epubFragment = this.fragment;
            FragmentExtensionsKt.runWhenStarted(epubFragment, new FragmentHostAction(epubFragment));
        } else {
            z = false;
        }
        return z;
    }
}
