/*
 * Sends local Integer changes of a setting to the cross-process preferences provider through a
 * ContentResolver update. It is the counterpart of IntSettingListener's reload. Before each write
 * it raises the ref count of the listener registered under key, if there is one.
 */
package app.core;

import android.content.ContentValues;
import android.net.Uri;

/**
 * Writes an integer setting to the store when its observable value changes locally.
 */
public final class IntSettingWriteBack extends CallbackBase<Integer> {
    public final SettingsCache cache;
    public final String key;
    public final SettingsCache owner;
    public final String storeKey;

    public IntSettingWriteBack(ValueHolder4<Integer> observableValue, ValueHolder4<Integer> onChange, SettingsCache cache, String key, SettingsCache owner, String storeKey) {
        super(onChange);
        this.cache = cache;
        this.key = key;
        this.owner = owner;
        this.storeKey = storeKey;
    }

    @Override
    public final void onChanged(Integer value) {
        // Skips values loaded from the store so they are not written back again.
        if (!cache.suppressNotifications) {
            // The listener is looked up by key, while the store is written under storeKey; the two
            // can differ.
            SettingsCache.SettingListener settingListener = cache.listeners.get(this.key);
            if (settingListener != null) {
                // Raised before the update, and only when a listener exists for key.
                settingListener.refCount++;
            }
            CrossProcessPreferences crossProcessPreferences = this.owner.store;
            // "I" selects the integer path in the store's URI.
            Uri uri = crossProcessPreferences.buildUri("I", this.storeKey);
            ContentValues contentValues = new ContentValues();
            // The integer travels in the single "value" column; a null value is stored as null.
            contentValues.put("value", value);
            // No selection or arguments are given, so the URI alone picks what is updated.
            crossProcessPreferences.resolver.update(uri, contentValues, null, null);
        }
    }
}
