/*
 * Handles clicks on the text viewer's menu items, with actionId choosing one of three actions: the
 * text style dialog, the search dialog, or opening the editor. Each action runs only while the
 * given lifecycle is at least RESUMED. The click counts as handled (true) when the action ran, and
 * false otherwise.
 */
package eltatro.T2S.file.simple;

import android.view.MenuItem;

import eltatro.android.ads.consent.ui.R$id;
import eltatro.android.app.ContainerFragment;

import lib.FileHostFragment;
import lib.FragmentBase;
import lib.LifecycleHandle;
import lib.SimpleTextEditFragment;
import lib.TextSearchDialog;
import lib.TextStyleDialog;

public final class MenuActionListener implements MenuItem.OnMenuItemClickListener {
    /**
     * 0 shows the text style dialog, 1 shows the search dialog and 2 opens the editor; any other
     * value throws when the item is clicked.
     */
    public final int actionId;
    public final Object lifecycle;
    public final Object host;


    public MenuActionListener(final int actionId, final Object lifecycle, final Object host) {
        this.actionId = actionId;
        this.lifecycle = lifecycle;
        this.host = host;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (actionId) {
        case 0:
            // State ordering puts RESUMED last among active states, so compareTo >= 0 is true only
            // while resumed; clicks in other states are reported as not handled.
            if (((LifecycleHandle) lifecycle).getState().compareTo(LifecycleHandle.State.RESUMED) >= 0) {
                TextStyleDialog.Companion.show(TextStyleDialog.Companion, (SimpleTextViewFragment) host,
                        false, false, false,
                        14);
                return true;
            }
            return false;

        case 1:
            if (((LifecycleHandle) lifecycle).getState().compareTo(LifecycleHandle.State.RESUMED) >= 0) {
                SimpleTextViewFragment fragment = (SimpleTextViewFragment) host;
                // The search dialog is built around the same fragment, which acts as its
                // TextSearch.Host.
                R$id.showDialog(fragment, new TextSearchDialog(fragment));
                return true;
            }
            return false;

        case 2:
            if (((LifecycleHandle) lifecycle).getState().compareTo(LifecycleHandle.State.RESUMED) >= 0) {
                // Nearest ancestor that can host the editor, or null.
                FragmentBase f = ((SimpleTextViewFragment) host).parentFragment;
                // Walks up the parentFragment chain to the first FileHostFragment; if the chain
                // has none, p is null when passed to open.
                while (f != null && !(f instanceof FileHostFragment)) {
                    f = f.parentFragment;
                }
                final FileHostFragment p = (FileHostFragment) f;
                ContainerFragment.open(p, new SimpleTextEditFragment(),
                        0, 0,
                        6, (Object) null);
                return true;
            }
            return false;

        default:
            throw new NullPointerException();
        }
    }
}
