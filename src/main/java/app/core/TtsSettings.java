package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * TTS preferences kept in the "Settings2" shared preferences file.
 */
public final class TtsSettings extends PreferenceStore {
    public static final ActionKeyArray<Object>[] $$delegatedProperties;
    public final PreferenceStore.EngineSetting dataStore = new PreferenceStore.EngineSetting(null);
    public final PreferenceStore.VoiceSetting languageKey = new PreferenceStore.VoiceSetting("TTS_LANGUAGE");
    public final PreferenceStore.VoiceSetting voiceKey = new PreferenceStore.VoiceSetting("TTS_VOICE");
    /**
     * Rate is clamped to 0.1–5.0 and pitch to 0.1–3.0 by their clamp functions.
     */
    public final PreferenceValue<Float> rate = floatPreference("TTS_RATE", RateClamp.INSTANCE);
    public final PreferenceValue<Float> pitch = floatPreference("TTS_PITCH", PitchClamp.INSTANCE);
    public final PreferenceStore.ModeSetting listenerHolder = new PreferenceStore.ModeSetting();
    public PreferenceValue<Integer> rewindMode;
    public PreferenceValue<Integer> forwardMode;
    public final PreferenceValue<Boolean> playWithOther;
    public final PreferenceValue<Boolean> autoSleepEnabled;
    public final PreferenceValue<Integer> autoSleepMinute;
    public final PreferenceValue<Boolean> enableMwl;
    public final PreferenceValue<Boolean> removeUrls;
    public final PreferenceValue<Boolean> removeSymbols;
    public final PreferenceValue<Boolean> wikiMode;

    static {
        // The four property slots must match the order of the delegated properties that index into
        // this array.
        ActionKeyArray[] properties = new ActionKeyArray[4];
        CallableFieldGetter engineGetter = new CallableFieldGetter(TtsSettings.class, "ttsEngine", "getTtsEngine()Ljava/lang/String;", 0);
        Reflection.factory.getClass();
        properties[0] = engineGetter;
        properties[1] = new CallableFieldGetter(TtsSettings.class, "ttsLanguage", "getTtsLanguage()Ljava/lang/String;", 0);
        properties[2] = new CallableFieldGetter(TtsSettings.class, "ttsVoice", "getTtsVoice()Ljava/lang/String;", 0);
        properties[3] = new CallableFieldGetter(TtsSettings.class, "textSplitterMode", "getTextSplitterMode()I", 0);
        $$delegatedProperties = properties;
    }

    public TtsSettings(Context context) {
        // The same SharedPreferences instance is given to the base store and all per-key
        // preferences, so they read and write one file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("Settings2", 0);
        super(sharedPreferences);
        this.rewindMode = PlatformUtils.intPreference(sharedPreferences, "TTS_CSM_rewind", 0, null);
        this.forwardMode = PlatformUtils.intPreference(sharedPreferences, "TTS_CSM_forward", 1, null);
        this.playWithOther = PlatformUtils.booleanPreference(sharedPreferences, "TTS_PlayWithOther", false, null);
        this.autoSleepEnabled = PlatformUtils.booleanPreference(sharedPreferences, "TTS_AUTO_SLEEP_ENABLE", false, null);
        // Defaults to 90 minutes; stored values are held within 10–480.
        this.autoSleepMinute = PlatformUtils.intPreference(sharedPreferences, "TTS_AUTO_SLEEP_MINUTE", 90, SleepMinuteClamp.INSTANCE);
        // When the flag is on, this is a fixed TRUE holder that never touches the stored key.
        this.enableMwl = FeatureFlags.alwaysOn ? new PreferenceValue<>(Boolean.TRUE) : PlatformUtils.booleanPreference(sharedPreferences, "TTS_enable_mwl", false, null);
        // The three text cleanup options default to enabled.
        this.removeUrls = PlatformUtils.booleanPreference(sharedPreferences, "TTS_pmtp_rm_url", true, null);
        this.removeSymbols = PlatformUtils.booleanPreference(sharedPreferences, "TTS_pmtp_rm_symbol", true, null);
        this.wikiMode = PlatformUtils.booleanPreference(sharedPreferences, "TTS_pmtp_wiki", true, null);
    }
}
