/*
 * Keeps settings from a cross-process preference store as observable value holders that stay in
 * sync in both directions. Each getter creates its holder on the first call. The holder starts
 * from the stored value, a per-key SettingListener reloads it when the store reports a change, and
 * a write-back observer pushes local changes to the store. The constructor registers one change
 * listener with the store, and close() removes it. refCount and suppressNotifications stop each
 * side from echoing the other's updates.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;

import java.util.ArrayList;

public final class SettingsCache {
  public ValueHolder4<Boolean> c2s10Compat;
  public ValueHolder4<Boolean> c2sFsb;
  public ValueHolder4<Integer> c2sMode;
  public ValueHolder4<Integer> c2sModeCache;
  public ValueHolder4<Boolean> ctsEnabled;
  public ValueHolder4<Boolean> ctsEnabledCache;
  public ValueHolder4<Boolean> ctsRepeat;
  public ValueHolder4<Integer> ctsRepeatTimes;
  public ValueHolder4<Boolean> ctsText;
  public ValueHolder4<Boolean> ctsUrl;
  /**
   * One entry per created setting, keyed by store key. Store changes for keys with no entry are
   * ignored.
   */
  public final ArrayMap<String, SettingListener> listeners;
  public final CrossProcessPreferences.ChangeListener observer;
  /**
   * True only while a store value is being applied to a holder, so that write-back observers skip
   * that change.
   */
  public boolean suppressNotifications;
  public final CrossProcessPreferences store;

  public SettingsCache() {
    CrossProcessPreferences crossProcessPreferences = new CrossProcessPreferences(AppContext.requireApplication());
    this.store = crossProcessPreferences;
    ArrayMap<String, SettingListener> arrayMap = new ArrayMap<>();
    this.listeners = arrayMap;
    
    CrossProcessPreferences.ChangeListener changeListener = new CrossProcessPreferences.ChangeListener() {
      @Override
      public final void onPreferenceChanged(String key) {
        SettingListener settingListener = SettingsCache.this.listeners.get(key);
        if (settingListener != null) {
          // refCount counts pending echoes of this cache's own writes. For example, after one
          // local write refCount is 1. The store notification from that write drops it to 0
          // without reloading, and the next notification reloads the value.
          int i = settingListener.refCount;
          if (i == 0) {
            settingListener.onChanged();
          } else {
            settingListener.refCount = i -  1;
          }
        }
      }
    };
    this.observer = changeListener;
    if (crossProcessPreferences.listeners == null) {
      crossProcessPreferences.listeners = new ArrayList();
    }
    ArrayList arrayList = crossProcessPreferences.listeners;
    if (arrayList != null) {
      arrayList.add(changeListener);
      // Only the first listener creates the content observer. It is registered on the store's base
      // URI with descendants included and delivers on the main looper.
      if (crossProcessPreferences.observer == null) {
        CrossProcessPreferences.PreferenceObserver preferenceObserver = crossProcessPreferences.new PreferenceObserver(new Handler(Looper.getMainLooper()));
        crossProcessPreferences.observer = preferenceObserver;
        crossProcessPreferences.resolver.registerContentObserver(crossProcessPreferences.baseUri, true, preferenceObserver);
      }
    } else {
      throw new IllegalStateException();
    }
  }

  public final void close() {
    CrossProcessPreferences crossProcessPreferences = this.store;
    CrossProcessPreferences.ChangeListener changeListener = this.observer;
    ArrayList arrayList = crossProcessPreferences.listeners;
    if (arrayList != null) {
      arrayList.remove(changeListener);
      // The observer is unregistered only once no listeners remain on this store.
      if (arrayList.isEmpty()) {
        CrossProcessPreferences.PreferenceObserver preferenceObserver = crossProcessPreferences.observer;
        if (preferenceObserver != null) {
          crossProcessPreferences.resolver.unregisterContentObserver(preferenceObserver);
          crossProcessPreferences.observer = null;
        }
      }
    }
  }

  public final ValueHolder4<Boolean> getC2s10Compat() {
    // The holder is created on the first call and later calls return the same one, so its listener
    // and write-back observer are registered only once. The other getters follow the same pattern.
    if (this.c2s10Compat == null) {
      this.c2s10Compat = createBooleanSetting("C2S10_COMPAT", false);
    }
    return this.c2s10Compat;
  }


  public final ValueHolder4<Boolean> getCtsEnabled() {
    if (this.ctsEnabled == null) {
      this.ctsEnabled = createBooleanSetting("CTS_Enable", false);
    }
    return this.ctsEnabled;
  }

  public final ValueHolder4<Integer> getC2sMode() {
    if (this.c2sMode == null) {
      this.c2sMode = createIntSetting(0, "C2S_mode");
    }
    return this.c2sMode;
  }

  public final ValueHolder4<Boolean> getCtsRepeat() {
    if (this.ctsRepeat == null) {
      this.ctsRepeat = createBooleanSetting("CTS_REPEAT", false);
    }
    return this.ctsRepeat;
  }

  public final ValueHolder4<Integer> getCtsRepeatTimes() {
    if (this.ctsRepeatTimes == null) {
      // Defaults to 3 when the store has no value.
      this.ctsRepeatTimes = createIntSetting(3, "CTS_REPEAT_TIMES");
    }
    return this.ctsRepeatTimes;
  }

  public final ValueHolder4<Boolean> getC2sFsb() {
    if (this.c2sFsb == null) {
      // Unlike the other boolean settings, this one defaults to true.
      this.c2sFsb = createBooleanSetting("C2S_FSB", true);
    }
    return this.c2sFsb;
  }

  public final ValueHolder4<Boolean> getCtsText() {
    if (this.ctsText == null) {
      this.ctsText = createBooleanSetting("CTS_TEXT", false);
    }
    return this.ctsText;
  }

  public final ValueHolder4<Boolean> getCtsUrl() {
    if (this.ctsUrl == null) {
      this.ctsUrl = createBooleanSetting("CTS_URL", false);
    }
    return this.ctsUrl;
  }

  public final ValueHolder4<Boolean> createBooleanSetting(final String key, final boolean defaultValue) {
    final boolean booleanSetting = this.store.getBoolean(key, defaultValue);
    final ValueHolder4<Boolean> holder = new ValueHolder4<>(Boolean.valueOf(booleanSetting));
    // put replaces any earlier listener for the same key.
    this.listeners.put(key, new SettingListener() {
      @Override
      public final void onChanged() {
        // Updates coming from the store must not be written back to it.
        SettingsCache.this.suppressNotifications = true;
        // The value is read again from the store with the same default, so a removed key falls
        // back to defaultValue.
        holder.setValue(Boolean.valueOf(SettingsCache.this.store.getBoolean(key, defaultValue)));
        // The flag is cleared right after setValue, so only observers that setValue notifies
        // synchronously see it set.
        SettingsCache.this.suppressNotifications = false;
      }
    });
    
    holder.observeForever(new SettingWriteBack(holder, holder, SettingsCache.this, key, SettingsCache.this, key));
    return holder;
  }

  
  /**
   * The default comes before the key here, which is the reverse of createBooleanSetting.
   */
  public final ValueHolder4<Integer> createIntSetting(final int defInt, final String key) {
    final int val = this.store.getInt(key, defInt);
    final ValueHolder4<Integer> mutableCell = new ValueHolder4<Integer>(Integer.valueOf(val));
    this.listeners.put(key, new IntSettingListener(SettingsCache.this, mutableCell, SettingsCache.this, key, defInt));
    mutableCell.observeForever(new IntSettingWriteBack(mutableCell, mutableCell, SettingsCache.this, key, SettingsCache.this, key));
    return mutableCell;
  }

  public abstract class SettingListener {
    public int refCount;
    
    public abstract void onChanged();
  }

  
}
