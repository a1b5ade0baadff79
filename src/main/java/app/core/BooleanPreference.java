/*
 * Caches one boolean preference under a fixed key. getValue reads storage only on its first call,
 * using defaultValue when nothing is stored. setValue writes through to storage and also updates
 * the cached value.
 */
package app.core;

import android.content.SharedPreferences;

public final class BooleanPreference {
    public final boolean defaultValue;
    public final String key;
    public final kv9 prefs;
    public boolean loaded;
    public boolean value;

    public BooleanPreference(kv9 kv9Var, String str, boolean z) {
        this.prefs = kv9Var;
        u84.e(str);
        this.key = str;
        this.defaultValue = z;
    }

    public final void setValue(boolean z) {
        SharedPreferences.Editor edit = this.prefs.i().edit();
        edit.putBoolean(this.key, z);
        edit.apply();
        this.value = z;
    }

    public final boolean getValue() {
        if (!this.loaded) {
            this.loaded = true;
            this.value = this.prefs.i().getBoolean(this.key, this.defaultValue);
        }
        return this.value;
    }
}
