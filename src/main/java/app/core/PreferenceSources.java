/*
 * Holds file-name constants only; the private constructor keeps the class from being instantiated.
 */
package app.core;

/**
 * The preference files that the app's preference stores open by name.
 */
public final class PreferenceSources {
    /**
     * The app's main settings file, shared with the TTS and main-screen settings.
     */
    public static final String DEFAULT = "Settings2";

    private PreferenceSources() {
    }
}
