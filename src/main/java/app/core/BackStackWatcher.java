/*
 * Listens on a fragment manager's back stack and asks the held ToolBarFragment2 to update its
 * toolbar margin after each change.
 */
package app.core;

import androidx.fragment.app.FragmentManager;

/**
 * Sets the toolbar's scroll flags again when its back stack (a search bar shown in its place)
 * changes.
 */
public final class BackStackWatcher implements FragmentManager.OnBackStackChangedListener {
    public final ToolBarFragment2 fragment;

    public BackStackWatcher(ToolBarFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackStackChanged() {
        fragment.updateToolbarMargin();
    }
}
