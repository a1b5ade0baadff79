/*
 * Text-to-speech settings stored in the "Settings2" shared preferences file, with one holder for
 * each setting. The super constructor opens the preferences; field initializers then create the
 * rate and pitch holders, which use clamp validators, and the constructor body adds integer and
 * boolean holders with their defaults. A static array records Kotlin property references for four
 * delegated string and integer properties.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TtsSettings extends PreferenceStore {
    public static final KProperty<?>[] $$delegatedProperties;
    public final PreferenceStore.EngineSetting dataStore = new PreferenceStore.EngineSetting(null);
    public final PreferenceStore.VoiceSetting languageKey = new PreferenceStore.VoiceSetting("TTS_LANGUAGE");
    public final PreferenceStore.VoiceSetting voiceKey = new PreferenceStore.VoiceSetting("TTS_VOICE");
    /**
     * Field initializers run after the super constructor, so the preferences are already available
     * here; stored rate and pitch values are clamped to 0.1–5.0 and 0.1–3.0 respectively.
     */
    public final ValueHolder4<Float> rate = getFloatPreference("TTS_RATE", RateClamp.INSTANCE);
    public final ValueHolder4<Float> pitch = getFloatPreference("TTS_PITCH", PitchClamp.INSTANCE);
    public final PreferenceStore.Mod2Setting listenerHolder = new PreferenceStore.Mod2Setting();
    public ValueHolder4<Integer> rewindMode;
    public ValueHolder4<Integer> forwardMode;
    public final ValueHolder4<Boolean> playWithOther;
    public final ValueHolder4<Boolean> autoSleepEnabled;
    public final ValueHolder4<Integer> autoSleepMinute;
    public final ValueHolder4<Boolean> enableMwl;
    public final ValueHolder4<Boolean> removeUrls;
    public final ValueHolder4<Boolean> removeSymbols;
    public final ValueHolder4<Boolean> wikiMode;

    static {
        // Holds the property references in index order: engine, language, voice, then text
        // splitter mode.
        KProperty[] properties = new KProperty[4];
        PropertyReference1Impl engineGetter = new PropertyReference1Impl(TtsSettings.class, "ttsEngine", "getTtsEngine()Ljava/lang/String;", 0);
        properties[0] = Reflection.property1(engineGetter);
        properties[1] = Reflection.property1(new PropertyReference1Impl(TtsSettings.class, "ttsLanguage", "getTtsLanguage()Ljava/lang/String;", 0));
        properties[2] = Reflection.property1(new PropertyReference1Impl(TtsSettings.class, "ttsVoice", "getTtsVoice()Ljava/lang/String;", 0));
        properties[3] = Reflection.property1(new PropertyReference1Impl(TtsSettings.class, "textSplitterMode", "getTextSplitterMode()I", 0));
        $$delegatedProperties = properties;
    }

    public TtsSettings(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        super(context.getSharedPreferences("Settings2", 0));
        SharedPreferences sharedPreferences = this.preferences;
        // Rewind defaults to 0 and forward to 1 when no value is stored.
        this.rewindMode = PreferenceHolders.intPreference(sharedPreferences, "TTS_CSM_rewind", 0, null);
        this.forwardMode = PreferenceHolders.intPreference(sharedPreferences, "TTS_CSM_forward", 1, null);
        this.playWithOther = PreferenceHolders.booleanPreference(sharedPreferences, "TTS_PlayWithOther", false, null);
        this.autoSleepEnabled = PreferenceHolders.booleanPreference(sharedPreferences, "TTS_AUTO_SLEEP_ENABLE", false, null);
        // Defaults to 90 minutes; any value is kept between 10 and 480.
        this.autoSleepMinute = PreferenceHolders.intPreference(sharedPreferences, "TTS_AUTO_SLEEP_MINUTE", 90, SleepMinuteClamp.INSTANCE);
        // When the flag is on, this holder is a fixed TRUE that is not backed by preferences, so
        // the stored TTS_enable_mwl value is not read.
        this.enableMwl = TtsFeatureFlags.alwaysOn ? new ValueHolder4<>(Boolean.TRUE) : PreferenceHolders.booleanPreference(sharedPreferences, "TTS_enable_mwl", false, null);
        // All three text-cleanup options default to true.
        this.removeUrls = PreferenceHolders.booleanPreference(sharedPreferences, "TTS_pmtp_rm_url", true, null);
        this.removeSymbols = PreferenceHolders.booleanPreference(sharedPreferences, "TTS_pmtp_rm_symbol", true, null);
        this.wikiMode = PreferenceHolders.booleanPreference(sharedPreferences, "TTS_pmtp_wiki", true, null);
    }
}
