/*
 * Edit-session store that, on each save, hands the held preference source and the new mutable
 * state to the settings screen's view model as a rule update.
 */
package app.core;

public final class ApplyConfigAction implements EditSession.Store {
    public final TextProcessSettingsFragment screen;
    public final PreferenceSource preferences;
    public ApplyConfigAction(TextProcessSettingsFragment settingsScreen, PreferenceSource settings) {
        screen = settingsScreen;
        preferences = settings;
    }


    @Override
    public final void save(PreferenceSource.MutableState familyJson) {
        // The view model is fetched from the screen on every save, not cached.
        screen.getViewModel().updateRule(preferences, familyJson);
    }
}
