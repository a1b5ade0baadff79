/*
 * Declares the one injection entry point, which takes the TTS settings fragment.
 */
package app.core;

/**
 * Injects the TTS settings screen; the fragment component implements it.
 */
public interface TtsSettingsFragmentInjector {
    void injectPreferenceFragment(TtsSettingsFragment fragment);
}
