/*
 * Preference store named "type_speak" exposing three typed settings: auto_speak, an int defaulting
 * to 0, and full_size and save_text, booleans defaulting to true.
 */
package app.core;

public final class TypeSpeakSettings extends PreferenceStore {
    public final ValueHolder4<Integer> AUTO_SPEAK;
    public final ValueHolder4<Boolean> FULL_SIZE;
    public final ValueHolder4<Boolean> SAVE_TEXT;

    public TypeSpeakSettings() {
        super("type_speak");
        this.AUTO_SPEAK = PreferenceHolders.intPreference(this.preferences, "auto_speak", 0, null);
        this.FULL_SIZE = PreferenceHolders.booleanPreference(this.preferences, "full_size", true, null);
        this.SAVE_TEXT = PreferenceHolders.booleanPreference(this.preferences, "save_text", true, null);
    }
}
