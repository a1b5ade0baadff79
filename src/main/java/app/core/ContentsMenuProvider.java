/*
 * Adds a menu resource to the host's menu and handles its one action. Choosing the contents item
 * runs showContents and returns true. Any other item returns false, so the host or other providers
 * can handle it.
 */
package app.core;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;

import eltatro.T2S.R;

/** A file viewer's menu: its contents item opens the contents. */
public final class ContentsMenuProvider implements MenuProvider {
    public final Runnable showContents;

    public ContentsMenuProvider(Runnable showContents) {
        this.showContents = showContents;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater inflater) {
        // Inflating adds to the menu it is given, so items already there stay.
        inflater.inflate(R.menu.file_epub, menu);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_contents) {
            showContents.run();
            return true;
        }
        return false;
    }
}
