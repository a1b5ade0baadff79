package app.core;

import android.content.ContentValues;
import android.net.Uri;

/**
 * Writes a boolean setting to the store when its observable value changes locally.
 */
public final class SettingWriteBack extends CallbackBase<Boolean> {
  public final SettingsCache cache;
  public final String key;
  public final SettingsCache owner;
  public final String storeKey;

  public SettingWriteBack(ValueHolder4<Boolean> observableValue, ValueHolder4<Boolean> onChange, SettingsCache messageSettingsCache, String str, SettingsCache messageSettingsCache2, String str2) {
    super(onChange);
    this.cache = messageSettingsCache;
    this.key = str;
    this.owner = messageSettingsCache2;
    this.storeKey = str2;
  }

  @Override
  public final void onChanged(Boolean obj) {
    SettingsCache messageSettingsCache = this.cache;
    // Skips values loaded from the store so they are not written back again.
    if (!messageSettingsCache.suppressNotifications) {
      SettingsCache.SettingListener settingListener = messageSettingsCache.listeners.get(this.key);
      if (settingListener != null) {
        // Counted before the update so the echoing notice is skipped, not reloaded.
        settingListener.refCount++;
      }
      boolean booleanValue = obj.booleanValue();
      CrossProcessPreferences crossProcessPreferences = this.owner.store;
      // "B" selects the boolean path in the store's URI.
      Uri buildUri = crossProcessPreferences.buildUri("B", this.storeKey);
      ContentValues contentValues = new ContentValues();
      contentValues.put("value", Boolean.valueOf(booleanValue));
      crossProcessPreferences.resolver.update(buildUri, contentValues, null, null);
    }
  }
}
