package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Applies a mutable preference state to the screen's config store using the captured preferences.
 */
public final class ApplyConfigAction extends Lambda implements Function1 {
    public final SettingsScreen screen;
    public final PreferenceSource preferences;
    public ApplyConfigAction(SettingsScreen settingsScreen, PreferenceSource settings) {
        super(1);
        screen = settingsScreen;
        preferences = settings;
    }


    @Override
    public final Object invoke(Object _in) {
        PreferenceSource.MutableState familyJson = (PreferenceSource.MutableState)_in;
        SettingsScreen sb = screen;
        int i = SettingsScreen.DEFAULT_VERSION;
        sb.getConfigStore().applyConfig(preferences, familyJson);
        return UnitValue.INSTANCE;
    }
}
