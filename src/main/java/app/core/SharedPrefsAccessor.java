/*
 * Reads and writes typed settings in the SharedPreferences of the PrefsSettingsStore that this
 * object must be. A one-letter code picks the type: s string, L long, i int, f float, B boolean.
 * get() throws MissingSetting when the key is absent or is stored as another type, and throws
 * IllegalArgumentException for an unknown code. put() writes asynchronously with apply() and skips
 * null for every type except strings.
 */
package app.core;

public abstract class SharedPrefsAccessor implements SettingsStore {
    @Override
    public final Object get(String settingType, String key) {
        switch (settingType) {
            case "s": {
                // Every branch casts this to PrefsSettingsStore, so any other subclass fails with
                // ClassCastException.
                PrefsSettingsStore store = (PrefsSettingsStore) this;
                // contains() is checked first, because for a missing key the typed getter would
                // quietly return its default.
                if (!store.prefs.contains(key)) {
                    throw new SettingErrors.MissingSetting();
                }
                try {
                    // The catch turns a key stored with another type, such as an int read as a
                    // string, into MissingSetting.
                    return store.prefs.getString(key, null);
                } catch (ClassCastException e) {
                    throw new SettingErrors.MissingSetting();
                }
            }
            case "L": {
                PrefsSettingsStore store = (PrefsSettingsStore) this;
                if (!store.prefs.contains(key)) {
                    throw new SettingErrors.MissingSetting();
                }
                long value;
                try {
                    value = store.prefs.getLong(key, 0L);
                } catch (ClassCastException e) {
                    throw new SettingErrors.MissingSetting();
                }
                return value;
            }
            case "i": {
                PrefsSettingsStore store = (PrefsSettingsStore) this;
                if (!store.prefs.contains(key)) {
                    throw new SettingErrors.MissingSetting();
                }
                int value;
                try {
                    value = store.prefs.getInt(key, 0);
                } catch (ClassCastException e) {
                    throw new SettingErrors.MissingSetting();
                }
                return value;
            }
            case "f": {
                PrefsSettingsStore store = (PrefsSettingsStore) this;
                if (!store.prefs.contains(key)) {
                    throw new SettingErrors.MissingSetting();
                }
                float value;
                try {
                    value = store.prefs.getFloat(key, 0.0F);
                } catch (ClassCastException e) {
                    throw new SettingErrors.MissingSetting();
                }
                return value;
            }
            case "B": {
                PrefsSettingsStore store = (PrefsSettingsStore) this;
                if (!store.prefs.contains(key)) {
                    throw new SettingErrors.MissingSetting();
                }
                int value;
                try {
                    value = store.prefs.getBoolean(key, false) ? 1 : 0;
                } catch (ClassCastException e) {
                    throw new SettingErrors.MissingSetting();
                }
                // Booleans are handed out as a Short of 0 or 1
                return (short) value;
            }
            default:
                throw new IllegalArgumentException(settingType);
        }
    }

    @Override
    public final void put(Object obj, String settingType, String key) {
        switch (settingType) {
            case "s":
                PrefsSettingsStore stringStore = (PrefsSettingsStore) this;
                // A null string is passed through, and SharedPreferences treats putString with
                // null as removing the key.
                stringStore.prefs
                        .edit().putString(key, (String) obj).apply();
                break;
            case "L":
                // Null is skipped because unboxing a null Long would throw NullPointerException.
                if (obj == null) return;
                PrefsSettingsStore longStore = (PrefsSettingsStore) this;
                longStore.prefs
                        .edit().putLong(key, (Long) obj).apply();
                break;
            case "i":
                if (obj == null) return;
                PrefsSettingsStore intStore = (PrefsSettingsStore) this;
                intStore.prefs
                        .edit().putInt(key, (Integer) obj).apply();
                break;
            case "f":
                if (obj == null) return;
                PrefsSettingsStore floatStore = (PrefsSettingsStore) this;
                floatStore.prefs
                        .edit().putFloat(key, (Float) obj).apply();
                break;
            case "B":
                if (obj == null) return;
                PrefsSettingsStore booleanStore = (PrefsSettingsStore) this;
                // This writes a Boolean, but get() returns a Short for the same code, so a value
                // read back does not have the type that was written.
                booleanStore.prefs
                        .edit().putBoolean(key, (Boolean) obj).apply();
                break;
        }
    }
}
