/*
 * Settings screen built around a drawer layout. It clears the status bar background, attaches
 * drawer state and layout-change listeners, and on first creation places a HomeSettingsFragment in
 * the settings container. Opening a sub setting starts SettingSubActivity with the item's key and
 * fragment class.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import eltatro.T2S.R;
import eltatro.T2S.base.frame.settings.SettingSubActivity;

public final class SettingsDrawerFragment extends BaseSettingsFragment {
    @Override
    public final int getLayoutId() {
        return R.layout.frame_settings_drawer;
    }

    @Override
    public final void onViewCreated(View view, Activity2 host, Bundle savedInstanceState) {
        DrawerLayout drawerLayout = view.findViewById(R.id.settings_drawerLayout);

        drawerLayout.setStatusBarBackground(null);

        drawerLayout.a(new DrawerStateListener(drawerLayout, this));
        drawerLayout.addOnLayoutChangeListener(new DrawerLayoutChangeListener(drawerLayout));

        // Skipped on restore, where the fragment manager puts back the existing child itself.
        if (savedInstanceState == null) {
            androidx.fragment.app.m manager = t();
            androidx.fragment.app.a transaction = InlineHelpers.newTransaction(manager, manager);

            transaction.e(R.id.settings_container, new HomeSettingsFragment());
            transaction.g();
        }
    }

    @Override
    public final void openSubSettings(SettingsItem item, Class<? extends BaseFragment2> fragmentClass) {
        Scope2 q = r();
        // Returns without starting anything when r() yields null.
        if (q == null) {
            return;
        }

        int i = SettingSubActivity.DEFAULT_INDEX;
        SettingSubActivity.Starter.start(q, item.key, fragmentClass, true);
    }
}
