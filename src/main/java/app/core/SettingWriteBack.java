/*
 * Observer that writes a boolean setting back to the cross-process store whenever its value holder
 * changes, unless SettingsCache is applying an update that came from the store. Before writing, it
 * raises the key's listener refCount. The store notification caused by this write is then consumed
 * instead of reloading the value.
 */
package app.core;

import android.content.ContentValues;
import android.net.Uri;

public final class SettingWriteBack extends CallbackBase<Boolean> {
  public final SettingsCache cache;
  public final String key;
  public final SettingsCache owner;
  public final String storeKey;

  public SettingWriteBack(ValueHolder4<Boolean> observableValue, ValueHolder4<Boolean> onChange, SettingsCache cache, String key, SettingsCache owner, String storeKey) {
    super(onChange);
    this.cache = cache;
    this.key = key;
    this.owner = owner;
    this.storeKey = storeKey;
  }

  @Override
  public final void onChanged(Boolean value) {
    SettingsCache cache = this.cache;
    if (!cache.suppressNotifications) {
      SettingsCache.SettingListener settingListener = cache.listeners.get(this.key);
      if (settingListener != null) {
        // A key without a registered listener still gets written, but no echo is expected for it.
        settingListener.refCount++;
      }
      boolean enabled = value.booleanValue();
      CrossProcessPreferences crossProcessPreferences = this.owner.store;
      Uri uri = crossProcessPreferences.buildUri("B", this.storeKey);
      ContentValues contentValues = new ContentValues();
      contentValues.put("value", Boolean.valueOf(enabled));
      // The update goes to the URI built from "B" and the store key, with one "value" column that
      // holds the new boolean.
      crossProcessPreferences.resolver.update(uri, contentValues, null, null);
    }
  }
}
