package app.core;

import eltatro.T2S.R;
import eltatro.T2S.tts.settings.playwithother.AllowPlayWithOtherSettingsFragment;

import java.util.ArrayList;

/**
 * Settings entries shown in a fixed order; the list is built once at class load.
 */
public final class SettingsItemRegistry {
    public static final ArrayList<SettingsItem> settingsItems;

    static {
        ArrayList<SettingsItem> list = new ArrayList<>();
        // All entries share display type 8 and the same empty icon.
        int type = 8;
        list.add(new SettingsItem(R.string.tts_auto_sleep, R.drawable.ic_empty_24dp, new SettingsItem.FragmentTarget(AutoSleepSettingsFragment.class), type));
        list.add(new SettingsItem(R.string.tts_settings_play_with_other_title, R.drawable.ic_empty_24dp, new SettingsItem.FragmentTarget(AllowPlayWithOtherSettingsFragment.class), type));
        // The export format entry (ViewModelFragment2) comes back with its page (build-excludes.txt).
        // The list is exposed as a public mutable list, so any caller can change the shared
        // entries.
        settingsItems = list;
    }
}
