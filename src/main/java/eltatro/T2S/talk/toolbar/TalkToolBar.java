/*
 * Sets up the talk screen's toolbar. It hides the title, shows a menu icon that opens the drawer
 * through DrawerLayoutCompanionFragment, and fills the overflow submenu from
 * menu_talk_toolbar_overflow_menu. Of the selected items it handles only R.id.settings, by
 * launching SettingsLauncher.
 */
package eltatro.T2S.talk.toolbar;

import android.graphics.Color;
import android.os.Debug;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import eltatro.T2S.X2S.R;
import eltatro.T2S.ui.com.navigation.DrawerLayoutCompanionFragment;

import common.BaseToolbarFragment;
import common.SettingsLauncher;

public final class TalkToolBar extends BaseToolbarFragment {

    @Override
    public final void setupToolbar(Toolbar toolbar) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        // The title is both emptied and given a transparent color, so no title text shows.
        toolbar.setTitle("");
        toolbar.setTitleTextColor(Color.TRANSPARENT);

        toolbar.setNavigationIcon(R.drawable.ic_menu_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DrawerLayoutCompanionFragment compFg =
                        findFragment(DrawerLayoutCompanionFragment.class);
                // When no companion fragment is found, the tap does nothing.
                if (compFg != null) {
                    compFg.openDrawer();
                }
            }
        });
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Items go into the submenu of the R.id.overflow item, not into the top-level menu.
        inflater.inflate(R.menu.menu_talk_toolbar_overflow_menu,
                menu.findItem(R.id.overflow).getSubMenu());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (0 != 0) {
            System.exit(Debug.isDebuggerConnected() ? 1 : 0);
        }
        switch (item.getItemId()) {
            case R.id.settings:
                new SettingsLauncher().launch(getActivity());
                return true;
            default:
                // Returning false leaves any other item for other handlers.
                return false;
        }
    }
}
