/*
 * Classic-mode toolbar that turns on the base NavToolBar menu and adds the com_text_style menu to
 * it. Selecting action_text_style while the lifecycle is active calls NavigationHelper.shared.open
 * with this toolbar and 14.
 */
package eltatro.T2S.typespeak.classics;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import app.core.NavigationHelper;
import app.core.ToolBarController;
import eltatro.T2S.R;
import eltatro.T2S.widgets.toolbar.NavToolBar;
import eltatro.android.lifecycle.LifecycleExtensionsKt;

public final class ClassicsToolBar extends NavToolBar {

    public ClassicsToolBar() {
        super();
        // The flag is set only once. The menu is invalidated only if a host exists, the toolbar is
        // added and it is not hidden; otherwise only the flag changes.
        if (this.hasMenu == false) {
            this.hasMenu = true;
            final ToolBarController v = this.host;

            if (v != null && this.added) {
                if (this.hidden) {
                    return;
                }

                v.invalidateMenu();
            }
        }
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.com_text_style, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        super.onOptionsItemSelected(menuItem);

        // An inactive lifecycle still reports true, so the selection is consumed without
        // navigating.
        if (LifecycleExtensionsKt.isNotActive(this.lifecycleRegistry)) {
            return true;
        }

        if (menuItem.getItemId() == R.id.action_text_style) {
            NavigationHelper.shared.open(this, 14);
            return true;
        }

        // Any other item id is reported unhandled, after the base class has already seen it.
        return false;
    }
}
