/*
 * Builds observable holders tied to one key of a SharedPreferences file. A holder starts from the
 * stored value, or from the default when the key is unset. For example, booleanPreference(prefs,
 * key, true, null) on an empty file gives a holder holding true. The observer added with
 * observeForever is never removed here, so it stays attached for as long as the holder lives.
 */
package app.core;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;

/**
 * Live values backed by one key of a preference file: each change is written back under the key.
 */
public final class PreferenceHolders {
    public static final ValueHolder4 intPreference(SharedPreferences sharedPreferences, String key, int i, Function2 policy) {
        ValueHolder4 holder;
        if (policy == null) {
            // Without a policy, the plain holder is used. Either way, the listener attached below
            // is added to the holder that is returned.
            holder = new ValueHolder4<>(sharedPreferences.getInt(key, i));
        } else {
            // With a policy, the holder is a FoldingState that receives the policy as its second
            // argument.
            holder = new FoldingState<>(sharedPreferences.getInt(key, i), policy);
        }
        holder.observeForever(new IntPreferenceListener(holder, holder, sharedPreferences, key));
        return holder;
    }

    public static final ValueHolder4 booleanPreference(SharedPreferences sharedPreferences, String key, boolean defaultValue, Function2 policy) {
        ValueHolder4 holder;
        if (policy == null) {
            // Same construction as intPreference, with a boolean read and a boolean listener.
            holder = new ValueHolder4<>(sharedPreferences.getBoolean(key, defaultValue));
        } else {
            holder = new FoldingState<>(sharedPreferences.getBoolean(key, defaultValue), policy);
        }
        holder.observeForever(new BooleanPreferenceListener(holder, holder, sharedPreferences, key));
        return holder;
    }
}
