/*
 * Base for stores backed by one SharedPreferences file, offering an observable float preference
 * and small holders of setting keys with their defaults.
 */
package app.core;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;

public abstract class PreferenceStore {
    public final SharedPreferences preferences;

    public PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public PreferenceStore(String name) {
        // Mode 0 is Context.MODE_PRIVATE, opening the named file for this app only.
        this(AppContext.requireApplication().getSharedPreferences(name, 0));
    }

    public final ValueHolder4 getFloatPreference(String key, Function2 selector) {
        SharedPreferences prefs = preferences;
        // A missing key reads as 1.0.
        float defValue = prefs.getFloat(key, 1.0f);
        FoldingState state = new FoldingState(defValue, selector);
        // The writer receives the state, the preferences and the key, and is registered with
        // observeForever, which stays attached until removed.
        state.observeForever(new PreferenceWriter(state, state, prefs, key));
        return state;
    }

    public static final class EngineSetting {
        /**
         * VoiceSetting and SpeedSetting take their key from the constructor; this one and
         * Mod2Setting use fixed keys.
         */
        public final String name = "TTS_ENGINE";
        public final String value;

        public EngineSetting(String value) {
            this.value = value;
        }
    }

    public static final class VoiceSetting {
        public final String name;
        public final String value;

        public VoiceSetting(String name) {
            this.name = name;
            this.value = "";
        }
    }

    public static final class SpeedSetting {
        public final String name;
        public final float value;

        public SpeedSetting(String name) {
            this.name = name;
            this.value = 0.8f;
        }
    }

    public static final class Mod2Setting {
        public final String name = "TTS_PP_MOD2";
        public final int value = 2;

        public Mod2Setting() { }
    }
}
