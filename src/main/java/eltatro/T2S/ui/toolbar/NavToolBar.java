/*
 * Configures a Toolbar with a menu navigation icon whose tap opens a drawer. The drawer is found
 * by asking the host activity, through ComponentLookup, for its DrawerController.
 */
package eltatro.T2S.ui.toolbar;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import lib.BaseToolbar;
import lib.ComponentLookup;
import lib.DrawerController;
import lib.LifecycleOwner;
import lib.R;
import lib.ToolbarHost;

public class NavToolBar extends BaseToolbar {
    @Override
    public void onSetup(Toolbar toolbar, LifecycleOwner lifecycleOwner, Bundle bundle) {
        toolbar.setNavigationIcon(R.drawable.ic_menu_black_24dp);
        toolbar.setNavigationContentDescription(R.string.navigation_drawer_open);
        toolbar.setNavigationOnClickListener(v -> {
            // The host activity must implement both ToolbarHost and ComponentLookup, or these
            // casts throw. A null activity or a missing DrawerController makes the tap do nothing.
            ToolbarHost toolbarHost = (ToolbarHost) getThemeActivity();
            if (toolbarHost != null) {
                DrawerController drawerController = ((ComponentLookup) toolbarHost).get(DrawerController.class);
                if (drawerController != null) {
                    drawerController.open();
                }
            }
        });
    }
}
