package eltatro.T2S.settings;

import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;

import app.core.BaseActivity;
import app.core.CompatibilityWarningFragment;
import app.core.DeleteSettingsFragment;
import app.core.EngineSettingsFragment;
import app.core.FileExplorerSettingsFragment;
import app.core.FilePickConfig;
import app.core.FragmentHostManager;
import app.core.GeneralSettingsFragment;
import app.core.HighlightWordSettingsFragment;
import app.core.LoggerSettingsFragment;
import app.core.NotificationSettingsFragment;
import app.core.SettingsItem;
import app.core.SettingsListActivity;
import app.core.SettingsListFragment;
import app.core.SpeakSettingsFragment;
import app.core.TextSplitterSettingsFragment;
import app.core.ThemeManager;
import eltatro.T2S.R;

public final class CompatibilitySettingsActivity extends BaseActivity implements SettingsListActivity {

    /**
     * Built once per process, so all instances share one list and the API-level check runs only at
     * class load.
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
        arrayList.add(new SettingsItem(R.string.warning, R.drawable.ic_warning_black_24dp,
                new SettingsItem.Target(CompatibilityWarningFragment.class), 8));
        arrayList.add(new SettingsItem(R.string.speak, R.drawable.ic_play_arrow_black_24dp,
                new SettingsItem.Target(SpeakSettingsFragment.class), 8));
        arrayList.add(new SettingsItem(R.string.notification, R.drawable.ic_notifications_black_24dp,
                new SettingsItem.Target(NotificationSettingsFragment.class), 8));
        arrayList.add(new SettingsItem(R.string.tts_settings_text_splitter_mode_title,
                R.drawable.ic_empty_24dp, new SettingsItem.Target(TextSplitterSettingsFragment.class), 8));
        arrayList.add(new SettingsItem(R.string.tts_settings_engine, R.drawable.ic_volume_up_black_24dp,
                new SettingsItem.Target(EngineSettingsFragment.class), 8));
        arrayList.add(new SettingsItem(R.string.webview_settings_highlight_word,
                R.drawable.ic_explore_black_24dp, new SettingsItem.Target(HighlightWordSettingsFragment.class), 8));
        arrayList.add(new SettingsItem(R.string.settings, R.drawable.ic_settings_black_24dp,
                new SettingsItem.Target(GeneralSettingsFragment.class), 8));
        if (FilePickConfig.canUseNativePicker) {
            int i = Build.VERSION.SDK_INT;
            // The file explorer entry appears below API 28, and on API 28 only when the flag is
            // set. It is never shown on newer levels.
            if (i < 28 || (i == 28 && FilePickConfig.FILE_PICK_FLAG.getValue().booleanValue())) {
                // This is the only item with no icon and a value other than 8.
                arrayList.add(new SettingsItem(R.string.file_settings_explorer, 0,
                        new SettingsItem.Target(FileExplorerSettingsFragment.class), 10));
            }
        }
        arrayList.add(new SettingsItem(R.string.logger, R.drawable.ic_empty_24dp,
                new SettingsItem.Target(LoggerSettingsFragment.class), 8));
        arrayList.add(new SettingsItem(R.string.delete, R.drawable.ic_empty_24dp,
                new SettingsItem.Target(DeleteSettingsFragment.class), 8));
        allMenuItems = arrayList;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list fragment is added only on first creation, since a restored instance already has
        // its fragments back.
        if (savedInstanceState == null) {
            FragmentHostManager fragmentManager = getFragmentHostManager();
            androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
            transaction.e(android.R.id.content, new SettingsListFragment());
            transaction.g();
        }
    }
}
