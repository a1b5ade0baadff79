/*
 * Browser preferences kept in a PreferenceStore named "browser". Image loading and system enabling
 * default to true, and dark mode defaults to false. Each is an Observable boolean, and loadsImages
 * and darkMode are also returned through the BrowserConfig getters.
 */
package app.core;

public final class BrowserSettings extends PreferenceStore implements BrowserConfig {
    public final Observable<Boolean> loadsImages;
    public final Observable<Boolean> darkMode;
    public final Observable<Boolean> enableInSystem;

    public BrowserSettings() {
        super("browser");
        loadsImages = PlatformUtils.booleanPreference(preferences, "loads_images", true, null);
        darkMode = PlatformUtils.booleanPreference(preferences, "dark_mode", false, null);
        enableInSystem = PlatformUtils.booleanPreference(preferences, "enable_in_system", true, null);
    }

    @Override
    public final Observable getLoadsImages() {
        return loadsImages;
    }

    @Override
    public final Observable getDarkMode() {
        return darkMode;
    }
}
