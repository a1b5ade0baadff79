/*
 * Singleton preference store holding the settings-compat switch.
 */
package app.core;

public final class SettingsPreferences extends PreferenceStore {
    /**
     * Declared before SETTINGS_COMPAT so INSTANCE exists when that holder is built from its
     * preferences.
     */
    public static final SettingsPreferences INSTANCE = new SettingsPreferences();
    /**
     * Boolean under key "settings_compat", false until set.
     */
    public static final ValueHolder4<Boolean> SETTINGS_COMPAT =
            PreferenceHolders.booleanPreference(INSTANCE.preferences, "settings_compat", false, null);

    public SettingsPreferences() {
        super(PreferenceSources.DEFAULT);
    }
}
