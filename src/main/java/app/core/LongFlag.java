/*
 * A long-valued flag read from JSON, a Bundle or SharedPreferences and written back to
 * preferences. Each read falls back to the Long default when the key is absent.
 */
package app.core;

import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

public final class LongFlag extends BaseFlag {

    public LongFlag(String name, Long defaultValue) {
        super(1, name, defaultValue);
    }

    @Override
    public final Object readFromJson(JSONObject json) {
        // optLong also returns the default when the value cannot be read as a long.
        return Long.valueOf(json.optLong(this.name, ((Long) this.defaultValue).longValue()));
    }

    @Override
    public final Object readFromBundle(Bundle bundle) {
        // Bundle keys carry a prefix, so a flag named x is read from
        // "com.google.android.gms.ads.flag.x".
        String key = "com.google.android.gms.ads.flag.".concat(this.name);
        return bundle.containsKey(key) ? Long.valueOf(bundle.getLong(key)) : (Long) this.defaultValue;
    }

    @Override
    public final Object readFromPrefs(SharedPreferences prefs) {
        return Long.valueOf(prefs.getLong(this.name, ((Long) this.defaultValue).longValue()));
    }

    @Override
    public final void writeToPrefs(SharedPreferences.Editor editor, Object obj) {
        // obj must be a Long. Any other type throws ClassCastException, and null throws on
        // unboxing.
        long longValue = ((Long) obj).longValue();
        editor.putLong(this.name, longValue);
    }
}
