package app.core;

import android.content.SharedPreferences;

/**
 * Marker type so the app's preferences can be injected distinctly from plain SharedPreferences.
 */
public interface AppPreferences extends SharedPreferences {
    /**
     * The audio export's settings, opened on first use.
     */
    AudioSettings audio = new AudioSettings();
}
