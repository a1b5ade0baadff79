/*
 * Exposes the export bit rate as one int preference holder over this store's preferences, which
 * come from the default source.
 */
package app.core;

/**
 * The audio export's settings in the "Settings2" preferences: the MP3 bit rate in kbit/s, 128
 * until the user picks another.
 */
public final class AudioSettings extends PreferenceStore {
    public final ValueHolder4<Integer> exportQuality = PreferenceHolders.intPreference(this.preferences, "TTS_EA_BIT_RATE", 128, null);

    public AudioSettings() {
        super(PreferenceSources.DEFAULT);
    }
}
