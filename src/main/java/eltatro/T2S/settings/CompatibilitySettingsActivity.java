package eltatro.T2S.settings;

import android.os.Bundle;

import java.util.ArrayList;

import app.core.BaseActivity;
import app.core.LoggerSettingsFragment;
import app.core.NotificationSettingsFragment;
import app.core.SettingsItem;
import app.core.SettingsListActivity;
import app.core.SettingsListFragment;
import app.core.ThemeManager;
import eltatro.T2S.R;

public final class CompatibilitySettingsActivity extends BaseActivity implements SettingsListActivity {

    /**
     * Built once per process, so all instances share one list.
     */
    public static final ArrayList<SettingsItem> allMenuItems;

    public final ThemeManager.ThemeConfig screenConfig = new ThemeManager.ThemeConfig(1, null, 30);

    public final ArrayList<SettingsItem> menuItems = allMenuItems;

    @Override
    public final ThemeManager.ThemeConfig getThemeConfig() {
        return this.screenConfig;
    }

    @Override
    public final ArrayList<SettingsItem> getMenuItems() {
        return this.menuItems;
    }

    static {
        ArrayList<SettingsItem> arrayList = new ArrayList<>();
        // Of the page's ten entries only those whose pages are in the build are listed: the
        // warning, speak, text splitter, engine, highlight word, general, file explorer and delete
        // pages come back with their pages (build-excludes.txt, hub heading).
        arrayList.add(new SettingsItem(R.string.notification, R.drawable.ic_notifications_black_24dp,
                new SettingsItem.FragmentTarget(NotificationSettingsFragment.class), 8));
        arrayList.add(new SettingsItem(R.string.logger, R.drawable.ic_empty_24dp,
                new SettingsItem.FragmentTarget(LoggerSettingsFragment.class), 8));
        allMenuItems = arrayList;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list fragment is added only on first creation, since a restored instance already has
        // its fragments back.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new SettingsListFragment())
                    .commit();
        }
    }
}
