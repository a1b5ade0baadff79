/*
 * Shows the shared settings item list in a SettingsListFragment placed in the activity's content
 * view, with a fixed theme configuration.
 */
package eltatro.T2S.tts.settings;

import android.os.Bundle;

import java.util.ArrayList;

import app.core.BaseActivity;
import app.core.SettingsItem;
import app.core.SettingsItemRegistry;
import app.core.SettingsListActivity;
import app.core.SettingsListFragment;
import app.core.ThemeManager;

public final class MoreOptionsActivity extends BaseActivity implements SettingsListActivity {

    public final ThemeManager.ThemeConfig themeConfig = new ThemeManager.ThemeConfig(1, null, 30);

    public final ArrayList<SettingsItem> settingsItems = SettingsItemRegistry.settingsItems;

    @Override
    public final ThemeManager.ThemeConfig getThemeConfig() {
        return this.themeConfig;
    }

    @Override
    public final ArrayList<SettingsItem> getMenuItems() {
        return this.settingsItems;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A null bundle means the activity is being created for the first time. After recreation
        // the fragment manager restores the fragment itself, so adding it again would stack a
        // second copy.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new SettingsListFragment())
                    .commit();
        }
    }
}
